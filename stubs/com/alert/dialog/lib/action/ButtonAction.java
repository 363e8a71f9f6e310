// Stand-in for the ButtonAction callback of the com.alert.dialog.lib dialog library (not served here).
package com.alert.dialog.lib.action;

public interface ButtonAction {
    void onClick();
}
