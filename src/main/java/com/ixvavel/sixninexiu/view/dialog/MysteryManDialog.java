/*
 * Shows a card for a hidden user. create() shows the dialog at once. initView decides which
 * actions appear by comparing the logged-in user with userId and by checking the viewer's role in
 * bean. onClick closes the dialog and maps the tapped view to a type for the callback.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.UserBean;

/**
 * The card of a user who hides as "神秘人" (mystery man): no profile, only report (type 1) and,
 * for the room's anchor and managers, kick out (type 2), told to the ClickTypeListener. create()
 * shows it at once.
 */
public class MysteryManDialog extends BaseDialog implements View.OnClickListener {

    private final UserBean bean;
    /**
     * userId is the id of the user on the card. It is compared with the logged-in user's uid.
     */
    private final long userId;

    private MysteryManDialog(Activity activity, UserBean bean, long userId) {
        super(activity);
        this.bean = bean;
        this.userId = userId;
    }

    public static MysteryManDialog create(Activity activity, UserBean bean, long userId) {
        MysteryManDialog dialog = new MysteryManDialog(activity, bean, userId);
        dialog.show();
        return dialog;
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_mystery_man;
    }

    @Override
    protected boolean isBottom() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        // The card counts as one's own only when someone is logged in and their uid equals userId.
        // With no current user, it is never one's own.
        boolean own = AppGlobals.currentUser != null && AppGlobals.currentUser.getUid() == userId;
        // Managing needs room info and a viewer role of 1 or 2. For example, role 3 or missing
        // room info hides the kick action.
        boolean manage = bean.getRoomInfo() != null && (bean.getViewerRole() == 1 || bean.getViewerRole() == 2);
        findViewById(R.id.tv_mystery_report).setVisibility(own ? View.GONE : View.VISIBLE);
        // Kick shows only for managers looking at someone else's card, so on one's own card both
        // actions are hidden.
        findViewById(R.id.tv_mystery_kick).setVisibility(manage && !own ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        findViewById(R.id.iv_mystery_close).setOnClickListener(this);
        findViewById(R.id.tv_mystery_report).setOnClickListener(this);
        findViewById(R.id.tv_mystery_kick).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every tap closes the dialog first, the close icon included.
        dismiss();
        // The close icon maps to type 0, which reports nothing to the callback.
        int type = v.getId() == R.id.tv_mystery_report ? 1 : v.getId() == R.id.tv_mystery_kick ? 2 : 0;
        if (type != 0 && onClickCallback != null) {
            onClickCallback.onClickType(type);
        }
    }
}
