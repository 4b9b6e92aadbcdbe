/*
 * A plugin screen builds a 45dp white top bar with a clickable left text and a centered title, and
 * tells an authorization helper when the user backs out. Callers store the helper and the title
 * through the two one-argument a overloads. The title must be stored before a() builds the bar,
 * because it is copied into the view only once. The back key and the left text both go through
 * b(), which reports to the helper only when one is set and the flag e is false.
 */
package cn.jiguang.share.weibo.a;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jiguang.share.android.auth.AuthorizeHelper;
import cn.jiguang.share.android.ui.PluginActivity;
import cn.jiguang.share.android.utils.AndroidUtils;

public class a extends PluginActivity {

    /**
     * Stays null until a(AuthorizeHelper) runs; until then b() reports nothing.
     */
    protected AuthorizeHelper d;
    protected TextView a;
    protected TextView b;
    /**
     * While true, b() skips the cancel report.
     */
    private boolean e;
    /**
     * Read once by a() when the bar is built; setting it later does not change the shown title.
     */
    protected String c;

    // Reports a cancelled authorization to the helper.
    void b() {
        if(!e && d != null) {
            d.onAuthCancle();
        }
    }

    /**
     * Holds four decoded strings used by a(): indexes 0, 1 and 3 go to Color.parseColor, and index
     * 2 is the label of the left text.
     */
    private static final String[] A;

    // Decodes the XOR-masked UI strings.
    static {
        String[] strs = new String[4];
        int strsIdx = 0;
        String text = "";
        // Selects the slot for each decoded string: stage -1 stores into slot 0, stages 0, 1 and 2
        // store into slots 1, 2 and 3, and stage 2 ends the loop after the fourth string.
        int stage = -1;
        xor:
        while(true) {
            char[] textChrs = text.toCharArray();
            int len = textChrs.length;
            int i = 0;
            // strings shorter than two chars get their first char decoded before the length check
            boolean nextStr = false;
            if(len <= 1) {} else {
                nextStr = true;
            }
            char c;
            while(true) {
                if(nextStr){
                    if(len <= i) {
                        text = new String(textChrs).intern();
                        switch(stage) {
                            case 0:
                                strs[strsIdx] = text;
                                text = "";
                                stage = 1;
                                strsIdx = 2;
                                continue xor;
                            case 1:
                                strs[strsIdx] = text;
                                text = "";
                                stage = 2;
                                strsIdx = 3;
                                continue xor;
                            case 2:
                                strs[strsIdx] = text;
                                break xor;
                        }
                        strs[strsIdx] = text;
                        text = "";
                        stage = 0;
                        strsIdx = 1;
                        continue xor;
                    }
                }
                // The key character repeats every five positions, so i = 7 gives j = 2 and is
                // XORed with '!', while i = 5 reuses the first key character.
                int j = i % 5;
                if(j == 0) {
                    c = '%';
                } else if(j == 1) {
                    c = 'G';
                } else if(j == 2) {
                    c = '!';
                } else if(j == 3) {
                    c = '\024';
                } else {
                    c = '7';
                }
                textChrs[i] ^= c;
                i++;
                nextStr = true;
            }
        }
        A = strs;
    }

    protected View a() {
        RelativeLayout baseView = new RelativeLayout(getContext());
        // The height is 45dp converted to pixels for the screen density, and the width fills the
        // parent.
        baseView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AndroidUtils.dp2px(getContext(), 45)));
        baseView.setBackgroundColor(Color.WHITE);

        a = new TextView(getContext());
        a.setClickable(true);
        a.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        // The color is a state list built from two decoded color strings, so the left text changes
        // color with its state.
        a.setTextColor(AndroidUtils.createColorStateList(Color.parseColor(A[3]), Color.parseColor(A[0])));
        a.setText(A[2]);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_LEFT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.leftMargin = AndroidUtils.dp2px(getContext(), 10);
        layoutParams.rightMargin = AndroidUtils.dp2px(getContext(), 10);
        a.setLayoutParams(layoutParams);
        baseView.addView(a);

        b = new TextView(getContext());
        b.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        b.setTextColor(Color.parseColor(A[1]));
        b.setEllipsize(TextUtils.TruncateAt.END);
        b.setSingleLine(true);
        b.setGravity(Gravity.CENTER);
        // The title is capped at 160dp, and because it is single-line with END ellipsizing, a long
        // title is cut with an ellipsis.
        b.setMaxWidth(AndroidUtils.dp2px(getContext(), 160));
        RelativeLayout.LayoutParams titleLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        b.setLayoutParams(titleLayoutParams);
        baseView.addView(b);

        b.setText(c);
        // A click reports cancellation through b() and then finishes this screen.
        a.setOnClickListener(new b(this));
        return baseView;
    }

    public void a(AuthorizeHelper helper) {
        this.d = helper;
    }

    public void a(String title) {
        this.c = title;
    }

    @Override
    public void onBackPress() {
        // The superclass handles the back action first, and the cancel report follows.
        super.onBackPress();
        b();
    }
}
