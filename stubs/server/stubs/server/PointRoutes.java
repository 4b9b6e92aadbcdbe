/*
 * Serves the point, payment, shop-application and referral routes that the constructor registers
 * on the BackendServer, and keeps their records in the public lists and maps. Each handler takes
 * the calling user from s.auth, and the gift, exchange and payment routes also check the secondary
 * password. Every balance move goes through change(User, ...), which checks each pair before
 * changing any balance and then appends one log row holding all six balances. Paid exchanges and
 * the shop deposit go through pay, which only records an "unpaid" payment row and returns the
 * payment parameters.
 */
package stubs.server;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static stubs.server.BackendServer.map;
import static stubs.server.BackendServer.refuse;

/** Backend replacement: points, transfers, payments, shop application and the partner network. */
public class PointRoutes {
    static final long APPOINTMENT_DAYS = 30;
    private static final Map<String, String> NAMES = new HashMap<>();
    /** Point/change types paid through Alipay/WeChat and the balance each converts (AboutIntegralActivity's hints). */
    private static final Map<String, String> PAID_TYPES = new HashMap<>();

    static {
        String[] names = {"可用积分", "可转积分", "易物积分", "福利积分", "现金积分", "消费积分"};
        for (int i = 0; i < names.length; i++) {
            NAMES.put(Store.POINT_KINDS[i], names[i]);
        }
        PAID_TYPES.put("1", "kyjf");
        PAID_TYPES.put("3", "kyjf");
        PAID_TYPES.put("4", "kzjf");
        PAID_TYPES.put("5", null);
        PAID_TYPES.put("6", null);
    }

    private final BackendServer s;
    /** Point changes of all users, oldest first (JiaoYiJiLuSonInfo rows plus userid). */
    public final List<Map<String, Object>> log = new ArrayList<>();
    /** Appointments: userid, addtime, overtime, kyjf, over_kyjf. */
    public final List<Map<String, Object>> appointments = new ArrayList<>();
    /** Payments asked of Alipay/WeChat: id, userid, subject, amount, pay_type, status ("unpaid" until a payment is confirmed). */
    public final List<Map<String, Object>> payments = new ArrayList<>();
    /** The four application photos (decoded JPEGs) by userid. */
    public final Map<String, List<byte[]>> shopPhotos = new HashMap<>();
    /** Recipient mobile of the consumption-points gift checked last, by userid. */
    public final Map<String, String> giftMobile = new HashMap<>();

    PointRoutes(BackendServer s) {
        this.s = s;
        s.on("Point/log", r -> BackendServer.page(newest(log, s.auth(r)), r));
        s.on("Point/appointment", this::appoint);
        s.on("Point/appointmentLog", r -> BackendServer.page(newest(appointments, s.auth(r)), r));
        s.on("Point/appointmentSum", this::appointmentSum);
        s.on("Point/give", this::give);
        s.on("Point/checkMobile", this::checkMobile);
        s.on("Point/change", this::change);
        s.on("Ucenter/applyStatus", this::apply);
        s.on("Ucenter/applyPay", this::applyPay);
        s.on("ucenter/cooperateCount", this::cooperateCount);
        s.on("ucenter/cooperate", this::cooperate);
    }

    /** Moves the user's balances by kind/amount pairs ("kyjf", 100, ...) and logs it; refused when a balance would go below 0. */
    public void change(Store.User u, String remark, Object... kindAmount) {
        for (int i = 0; i < kindAmount.length; i += 2) {
            if (u.points.get(kindAmount[i]).add(new BigDecimal(kindAmount[i + 1].toString())).signum() < 0) {
                throw refuse(NAMES.get(kindAmount[i]) + "不足");
            }
        }
        Map<String, Object> row = map("id", String.valueOf(log.size() + 1), "userid", u.id);
        for (String k : Store.POINT_KINDS) {
            row.put(k + "_change", "0");
        }
        for (int i = 0; i < kindAmount.length; i += 2) {
            BigDecimal d = new BigDecimal(kindAmount[i + 1].toString());
            u.points.put((String) kindAmount[i], u.points.get(kindAmount[i]).add(d));
            row.put(kindAmount[i] + "_change", (d.signum() > 0 ? "+" : "") + plain(d));
        }
        row.put("remark", remark);
        row.put("addtime", String.valueOf(now()));
        for (String k : Store.POINT_KINDS) {
            row.put(k, plain(u.points.get(k)));
        }
        log.add(row);
    }

    private Object appoint(BackendServer.Req r) {
        Store.User u = s.auth(r);
        BigDecimal kyjf = amount(r.p("kyjf"));
        if (kyjf.compareTo(new BigDecimal(100)) < 0) {
            throw refuse("预约消费积分不能小于100");
        }
        checkPwd2(u, r);
        change(u, "预约消费", "kyjf", kyjf.negate());
        long now = now();
        appointments.add(map("userid", u.id, "addtime", String.valueOf(now), "overtime", String.valueOf(now + APPOINTMENT_DAYS * 86400),
                "kyjf", plain(kyjf), "over_kyjf", plain(kyjf)));
        return "预约成功";
    }

    /** The total of the user's appointments not yet due. */
    private Object appointmentSum(BackendServer.Req r) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Map<String, Object> a : newest(appointments, s.auth(r))) {
            if (Long.parseLong((String) a.get("overtime")) > now()) {
                sum = sum.add(new BigDecimal((String) a.get("kyjf")));
            }
        }
        return plain(sum);
    }

    private Object give(BackendServer.Req r) {
        Store.User u = s.auth(r);
        BigDecimal kzjf = amount(r.p("kzjf")), xjjf = amount(r.p("xjjf"));
        if (kzjf.add(xjjf).signum() == 0) {
            throw refuse("请输入转赠积分");
        }
        Store.User to = recipient(u, r);
        checkPwd2(u, r);
        change(u, "转赠给" + to.mobile, "kzjf", kzjf.negate(), "xjjf", xjjf.negate());
        change(to, u.mobile + "转赠", "kzjf", kzjf, "xjjf", xjjf);
        return "转赠成功";
    }

    private Object checkMobile(BackendServer.Req r) {
        Store.User u = s.auth(r);
        giftMobile.put(u.id, recipient(u, r).mobile);
        return "请选择转赠商品";
    }

    /** type 2: available into barter points (secondary password); the paid types answer the payment for Alipay (pay_type 1) or WeChat (2). */
    private Object change(BackendServer.Req r) {
        Store.User u = s.auth(r);
        String type = r.p("type");
        BigDecimal point = amount(r.p("point"));
        if (point.signum() == 0) {
            throw refuse("请输入积分数量");
        }
        if (!"2".equals(type) && !PAID_TYPES.containsKey(type)) {
            throw refuse("兑换类型错误");
        }
        checkPwd2(u, r);
        if ("2".equals(type)) {
            change(u, "可用转易物", "kyjf", point.negate(), "ywjf", point);
            return "兑换成功";
        }
        String kind = PAID_TYPES.get(type);
        if (kind != null && u.points.get(kind).compareTo(point) < 0) {
            throw refuse(NAMES.get(kind) + "不足");
        }
        return pay(u, r, "积分兑换" + type, point);
    }

    private Object apply(BackendServer.Req r) {
        Store.User u = s.auth(r);
        if ("2".equals(u.shopApplyStatus)) {
            throw refuse("您的店铺已开通");
        }
        List<byte[]> photos = new ArrayList<>();
        for (int i = 1; i <= 4; i++) {
            try {
                photos.add(Base64.getDecoder().decode(r.p("image" + i)));
            } catch (IllegalArgumentException e) {
                photos.add(new byte[0]);
            }
            if (photos.get(i - 1).length == 0) {
                throw refuse("请上传4张照片");
            }
        }
        shopPhotos.put(u.id, photos);
        u.shopApplyStatus = "1";
        return "开店申请已提交，请交付押金";
    }

    private Object applyPay(BackendServer.Req r) {
        Store.User u = s.auth(r);
        if (!"1".equals(u.shopApplyStatus)) {
            throw refuse("2".equals(u.shopApplyStatus) ? "押金已交付" : "请先提交开店申请");
        }
        return pay(u, r, "开店押金", s.store.seed.get("apply_money").getAsBigDecimal());
    }

    /** An unpaid payment; Alipay gets its order string, WeChat its PayReq fields. */
    private Object pay(Store.User u, BackendServer.Req r, String subject, BigDecimal amount) {
        String payType = r.p("pay_type");
        if (!"1".equals(payType) && !"2".equals(payType)) {
            throw refuse("请选择支付方式");
        }
        String id = "P" + (100000 + payments.size() + 1);
        payments.add(map("id", id, "userid", u.id, "subject", subject, "amount", plain(amount), "pay_type", payType, "status", "unpaid"));
        if ("1".equals(payType)) {
            // The Alipay order string built here has no sign field, unlike the order info the
            // Alipay mobile SDK takes, which is signed with the merchant key.
            return "out_trade_no=\"" + id + "\"&subject=\"" + subject + "\"&total_fee=\"" + plain(amount) + "\"";
        }
        String nonce = s.store.newToken();
        // The partnerid is fixed, and the sign is the hex of a Java String hashCode, unlike WeChat
        // Pay, whose PayReq sign is computed with the merchant key.
        return map("partnerid", "evergreen", "prepayid", map("0", "wx" + id), "package", "Sign=WXPay", "noncestr", nonce,
                "timestamp", String.valueOf(now()), "sign", Integer.toHexString((id + nonce).hashCode()));
    }

    private Object cooperateCount(BackendServer.Req r) {
        Store.User u = s.auth(r);
        return map("hz", s.store.byMobile(u.recommendMobile) != null ? "1" : "0", "hzr", String.valueOf(referred(u).size()),
                "lcs", String.valueOf(planners(u).size()));
    }

    /** type 1: the referrer; 2: the users this one referred; 3: the users they referred. */
    private Object cooperate(BackendServer.Req r) {
        Store.User u = s.auth(r);
        switch (r.p("type")) {
            case "1":
                Store.User ref = s.store.byMobile(u.recommendMobile);
                return member(ref);
            case "2":
                return members(referred(u));
            case "3":
                return members(planners(u));
            default:
                throw refuse("类型错误");
        }
    }

    private List<Store.User> referred(Store.User u) {
        List<Store.User> out = new ArrayList<>();
        for (Store.User o : s.store.users.values()) {
            if (u.mobile.equals(o.recommendMobile)) {
                out.add(o);
            }
        }
        return out;
    }

    private List<Store.User> planners(Store.User u) {
        List<Store.User> out = new ArrayList<>();
        for (Store.User o : referred(u)) {
            out.addAll(referred(o));
        }
        return out;
    }

    private static List<Object> members(List<Store.User> users) {
        List<Object> out = new ArrayList<>();
        for (Store.User o : users) {
            out.add(member(o));
        }
        return out;
    }

    private static Map<String, Object> member(Store.User o) {
        return map("mobile", o == null ? "" : o.mobile, "avatar", o == null ? "" : o.avatar);
    }

    private Store.User recipient(Store.User u, BackendServer.Req r) {
        Store.User to = s.store.byMobile(r.p("give_mobile"));
        if (to == null) {
            throw refuse("该手机号未注册");
        }
        if (to == u) {
            throw refuse("不能转赠给自己");
        }
        return to;
    }

    private static void checkPwd2(Store.User u, BackendServer.Req r) {
        if (!u.pwd2.equals(r.p("pwd2"))) {
            throw refuse("二级密码错误");
        }
    }

    /** A points amount: a number not below 0 with at most 2 decimals. */
    private static BigDecimal amount(String v) {
        try {
            BigDecimal a = new BigDecimal(v);
            if (a.signum() >= 0 && a.scale() <= 2) {
                return a;
            }
        } catch (NumberFormatException e) {
            // refused below
        }
        throw refuse("请输入正确的积分数量");
    }

    /** The user's rows, newest first. */
    private static List<Map<String, Object>> newest(List<Map<String, Object>> rows, Store.User u) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            if (u.id.equals(row.get("userid"))) {
                out.add(0, row);
            }
        }
        return out;
    }

    private static String plain(BigDecimal d) {
        return d.signum() == 0 ? "0" : d.stripTrailingZeros().toPlainString();
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
