// Stand-in for the vivo push SDK (com.vivo.push, not served here): result of turning push on.
package com.vivo.push;

public interface IPushActionListener {
    void onStateChanged(int state);
}
