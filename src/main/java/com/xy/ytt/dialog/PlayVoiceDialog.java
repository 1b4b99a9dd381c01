/*
 * Plays an audio file through AudioTrackManager while a bottom sheet shows the file's name, and
 * stops playback when the sheet closes. builder() inflates the layout, makes the dialog
 * non-cancelable, anchors it at the bottom and starts playing the file's absolute path. This
 * happens before show() is called, so sound may begin before the sheet appears. Dismissing fires
 * the listener that stops the current player.
 */
package com.xy.ytt.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.xy.ytt.R;
import com.xy.ytt.bluetooth.AudioTrackManager;

import java.io.File;

public class PlayVoiceDialog {
    private Context context;
    private Dialog dialog;
    private Display d;

    private File file;

    public PlayVoiceDialog(Context context, File file) {
        this.context = context;
        this.file = file;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        d= wm.getDefaultDisplay();
    }

    private ImageView img_close;
    private TextView tv_title;

    public PlayVoiceDialog builder() {

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_playvoice, null);

        img_close= view.findViewById(R.id.img_close);
        tv_title= view.findViewById(R.id.tv_title);

        view.setMinimumWidth(d.getWidth());

        dialog = new Dialog(context, R.style.FromBottomDialogStyle);
        // With back presses and outside taps disabled, the close icon is the only user action that
        // dismisses the sheet and so ends playback.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);

        playSound(file.getAbsolutePath());
        initEvent();

        return this;
    }

    public void show() {
        dialog.show();
    }

    private AudioTrackManager audioTrackManager;
    /**
     * Any player left from an earlier call is stopped and dropped before a new one is created, so
     * the previous file is told to stop before the next one starts.
     */
    public void playSound(String path){
        if (audioTrackManager!=null){
            audioTrackManager.stopPlay();
            audioTrackManager = null;
        }
        // The title always shows the name of the file given to the constructor, whatever path is
        // passed in.
        tv_title.setText(file.getName());
        audioTrackManager = new AudioTrackManager();
        audioTrackManager.startPlay(path);
    }

    private void initEvent() {

        img_close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // audioTrackManager is assigned by playSound in builder() before this listener exists,
                // and is only nulled just before reassignment, so it is set here.
                audioTrackManager.stopPlay();
            }
        });
    }
}
