/*
 * Collects the texts, dismiss flags and button callbacks for a prompt dialog through chained
 * calls, then build copies every value into a new PromptDialog. Both flags default to true. Any
 * text or callback left unset reaches the dialog as null, in which case the layout's own text
 * stays and the button only dismisses.
 */
package com.talvonex.hry.app.widget.dialog;

/**
 * 温馨提示的构建器
 */
public class NoticeBuilder {
    private String mContentMessage;
    private String mDetermineMessage;
    private String mCancelMessage;
    boolean mCancelable = true;
    boolean mCanceledOnTouchOutside = true;

    private CancelCallback cancelCallback;
    private DetermineCallback determineCallback;

    public final NoticeBuilder content(String contentMessage) {
        mContentMessage = contentMessage;
        return this;
    }
    public final NoticeBuilder determine(String determineMessage) {
        mDetermineMessage = determineMessage;
        return this;
    } public final NoticeBuilder cancel(String cancelMessage) {
        mCancelMessage = cancelMessage;
        return this;
    }

    public final NoticeBuilder onCancel(CancelCallback cancelCallback) {
        this.cancelCallback = cancelCallback;
        return this;
    }
    public final NoticeBuilder onDetermine(DetermineCallback determineCallback) {
        this.determineCallback = determineCallback;
        return this;
    }


    public NoticeBuilder cancelable(boolean cancelable) {
        mCancelable = cancelable;
        return this;
    }

    public NoticeBuilder canceledOnTouchOutside(boolean canceledOnTouchOutside) {
        mCanceledOnTouchOutside = canceledOnTouchOutside;
        return this;
    }

    /**
     * Each call makes a fresh dialog, so one builder can produce several dialogs with the same
     * settings; showing the dialog is left to the caller.
     */
    public final PromptDialog build() {
        return PromptDialog.newInstance()
                .content(mContentMessage)
                .cancel(mCancelMessage)
                .determine(mDetermineMessage)
                .cancelable(mCancelable)
                .canceledOnTouchOutside(mCanceledOnTouchOutside)
                .onCancel(cancelCallback)
                .onDetermine(determineCallback);
    }
}
