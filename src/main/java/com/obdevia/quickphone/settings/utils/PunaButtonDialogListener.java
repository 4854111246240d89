/*
 * Receives the consent dialog's answer: onOk(true) for Yes, onOk(false) for No, or onCancel.
 */
package com.obdevia.quickphone.settings.utils;

public interface PunaButtonDialogListener {
    void onCancel();

    void onOk(boolean isOk);
}
