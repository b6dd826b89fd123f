/*
 * Shows queued dialogs one at a time, in arrival order, through a single shared instance.
 * showDialog enqueues the dialog and, when none is current, polls the next one and shows it. It
 * also gives that dialog a dismiss listener that clears the current slot and advances the queue.
 */
package com.elbevik.app.xuequ.common.widget.dialogfrag;

import android.content.DialogInterface;

import java.util.LinkedList;

/**
 * @Description 对话框 队列
 */

public class DialogQueue {


    private DialogQueue() {
    }

    private static DialogQueue instance;

    public static DialogQueue getInstance() {
        if (instance == null) {
            instance = new DialogQueue();
        }
        return instance;
    }


    private LinkedList<BaseFragmentDialog> dialogQueue = new LinkedList<>();

    private BaseFragmentDialog currentDialog = null;


    public void showDialog(BaseFragmentDialog dialog) {
        if (dialog != null) {
            dialogQueue.offer(dialog);
        }
        // A dialog that arrives while another is current waits in the queue.
        if (currentDialog == null) {
            currentDialog = dialogQueue.poll();
            if (currentDialog != null) {
                currentDialog.show();
                currentDialog.setOnQueueDisMissListener(new BaseFragmentDialog.OnQueueDisMissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        currentDialog = null;
                        // Passing null enqueues nothing and only advances the queue. If the queue
                        // is empty, the slot stays empty, so the next call shows its dialog at
                        // once.
                        showDialog(null);
                    }
                });
            }
        }
    }
}
