package stubs.server;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

/** Backend replacement: accounts and user centre (the paths not in BackendServer). */
public class AccountRoutes {
    static final String[] PROFILE = {"name", "email", "bank", "bank_branch", "bank_card"};

    /** Feedback received: {userid, content}, oldest first. */
    public final List<String[]> feedback = new ArrayList<>();

    AccountRoutes(BackendServer s) {
        s.on("Ucenter/index", r -> person(s, s.auth(r)));
        s.on("Ucenter/feedback", r -> {
            Store.User u = s.auth(r);
            if (r.p("content").isEmpty()) {
                throw BackendServer.refuse("请输入反馈内容");
            }
            feedback.add(new String[]{u.id, r.p("content")});
            return "感谢您的反馈";
        });
        s.on("Ucenter/profile", r -> {
            Store.User u = s.auth(r);
            Map<String, Object> p = BackendServer.map();
            for (String k : PROFILE) {
                p.put(k, u.profile.getOrDefault(k, ""));
            }
            return p;
        });
        s.on("Ucenter/profileEdit", r -> {
            Store.User u = s.auth(r);
            for (String k : PROFILE) {
                if (r.p(k).isEmpty()) {
                    throw BackendServer.refuse("请填写完整的个人资料");
                }
            }
            for (String k : PROFILE) {
                u.profile.put(k, r.p(k));
            }
            return "个人资料修改成功";
        });
        s.on("Ucenter/editPwd", r -> {
            Store.User u = s.auth(r);
            if (!u.pwd.equals(r.p("old_pwd"))) {
                throw BackendServer.refuse("登录旧密码错误");
            }
            if (!u.pwd2.equals(r.p("old_pwd2"))) {
                throw BackendServer.refuse("二级旧密码错误");
            }
            if (r.p("pwd").isEmpty() || r.p("pwd2").isEmpty()) {
                throw BackendServer.refuse("请输入新密码");
            }
            u.pwd = r.p("pwd");
            u.pwd2 = r.p("pwd2");
            u.token = null;
            return "密码修改成功，请重新登录";
        });
        s.on("Ucenter/editAvatar", r -> {
            Store.User u = s.auth(r);
            byte[] image;
            try {
                image = Base64.getDecoder().decode(r.p("avatar"));
            } catch (IllegalArgumentException e) {
                image = new byte[0];
            }
            if (image.length < 4 || (image[0] & 0xff) != 0xff || (image[1] & 0xff) != 0xd8) {
                throw BackendServer.refuse("请上传JPEG图片");
            }
            u.avatar = "Uploads/avatar/" + u.id + "_" + System.nanoTime() + ".jpg";
            s.image("/" + u.avatar, image);
            return "头像修改成功";
        });
    }

    /** PersonSonInfo: mobile, avatar, the six balances, grade, shop_apply_status, apply_money. */
    private static Map<String, Object> person(BackendServer s, Store.User u) {
        Map<String, Object> m = BackendServer.map("mobile", u.mobile, "avatar", u.avatar);
        for (Map.Entry<String, BigDecimal> e : u.points.entrySet()) {
            m.put(e.getKey(), e.getValue().toPlainString());
        }
        m.putAll(BackendServer.map("grade", u.grade, "shop_apply_status", u.shopApplyStatus,
                "apply_money", s.store.seed.get("apply_money").getAsString()));
        return m;
    }
}
