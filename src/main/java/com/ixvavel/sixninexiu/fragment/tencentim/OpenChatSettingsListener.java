/*
 * Opens chat settings by starting SubPageActivity with ChatSettingsFragment as the hosted class
 * and a nested bundle whose targetUid is the chat partner's id. The id is read from chatInfo at
 * click time, so chatInfo must already be set.
 */
package com.ixvavel.sixninexiu.fragment.tencentim;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixvavel.sixninexiu.activity.SubPageActivity;

class OpenChatSettingsListener implements View.OnClickListener {
    private final ChatDetailFragment chatFragment;

    OpenChatSettingsListener(ChatDetailFragment chatFragment) {
        this.chatFragment = chatFragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(chatFragment.getActivity(), SubPageActivity.class);
        intent.putExtra("CLASSFRAMENT", ChatSettingsFragment.class);
        Bundle args = new Bundle();
        args.putString("targetUid", chatFragment.chatInfo.getId());
        intent.putExtra("bundle", args);
        chatFragment.getActivity().startActivity(intent);
    }
}
