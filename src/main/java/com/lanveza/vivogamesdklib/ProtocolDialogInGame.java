/*
 * Shows a privacy-protocol dialog. onCreate inflates the layout and fills in the title, a
 * scrollable body text and a back button that dismisses the dialog, and onStart sizes the window.
 */
package com.lanveza.vivogamesdklib;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.lanveza.vivogamesdklib.utils.UIUtils;

public class ProtocolDialogInGame extends Dialog {
    private Context context;
    private TextView title;
    private TextView content;
    private Button backButton;

    public ProtocolDialogInGame(Context context) {
        super(context, R.style.dialog);
        this.context = context;
    }

    @Override
    protected void onStart() {
        super.onStart();

        Window win = this.getWindow();
        WindowManager.LayoutParams lpa = win.getAttributes();
        int width = UIUtils.getScreenWidthInPx(MainActivity.mContext);
        int height = UIUtils.getScreenHeightInPx(MainActivity.mContext);
        if(width > height){
            width = height;
        }
        // Uses 80% of the shorter screen side for both width and height, giving a square; e.g.
        // 1080 x 2340 px gives 864 x 864.
        lpa.height = lpa.width = (int) (width * 0.8F);

        win.setAttributes(lpa);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setContentView, since Android rejects window features requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_protocol_ingame);

        init();
    }

    /**
     * Needs setContentView to have run, since every view here is looked up by id in that layout.
     */
    private void init(){
        title = findViewById(R.id.uniform_dialog_title);
        title.setText("隐私协议说明");

        content = findViewById(R.id.protocol_center_content);
        content.setMovementMethod(ScrollingMovementMethod.getInstance());

        // The literal studio name in the resource text is replaced by
        // AdConfig.PRIVACY_COMPANY_NAME, unless the text already contains that name.
        String text = context.getString(R.string.protocol_content_text);
        if(!text.contains(AdConfig.PRIVACY_COMPANY_NAME)){
            text = text.replace("示例游戏工作室", AdConfig.PRIVACY_COMPANY_NAME);
        }
        content.setText(text);

        backButton = findViewById(R.id.base_backBtn);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }

}
