package com.lanveza.vivogamesdklib;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;

/**
 * Privacy consent dialog with an agree and a refuse button; each dismisses the dialog and then
 * calls back. The buttons exist from construction, so callers may change them before show().
 */
public class ProtocolDialog extends Dialog {

    public interface ProtocolDialogCallback {
        void agree();

        void cancel();
    }

    /**
     * This must be set before either button is clicked, because the listeners call it without a
     * null check.
     */
    private ProtocolDialogCallback callback;
    private Button okBtn;
    private Button cancelBtn;

    public ProtocolDialog(Context context) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_protocol);
        okBtn = findViewById(R.id.protocol_ok_btn);
        cancelBtn = findViewById(R.id.protocol_cancel_btn);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed first, so it is already gone when the callback runs and
                // the callback may show another dialog or finish the screen.
                dismiss();
                callback.agree();
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                callback.cancel();
            }
        });
    }

    public void setCallback(ProtocolDialogCallback callback) {
        this.callback = callback;
    }

    public Button getOkBtn() {
        return okBtn;
    }

    public Button getCancelBtn() {
        return cancelBtn;
    }
}
