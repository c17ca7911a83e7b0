package com.ixvavel.sixninexiu.common.util;

import f.g.b.g_2;

class StateForwarder implements g_2.b_2
{
    final PlayerHost owner;

    StateForwarder(PlayerHost owner) {
        this.owner = owner;
    }

    @Override
    public void a(final boolean state) {
        // The state is dropped when no toggleListener is set.
        if (owner.toggleListener != null) {
            owner.toggleListener.onToggle(state);
        }
    }
}
