/*
 * Forwards Aria download-task callbacks to a ChooseStickerFragment. setListener stores the
 * fragment, and each of the four task events calls the matching fragment method, passing only the
 * task. setListener must run before any event arrives, because every handler dereferences the
 * stored fragment.
 */
package com.calsalix.ddsz.edit.fragment;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

public final class ChooseStickerFragment$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
    private ChooseStickerFragment obj;

    @Override
    public void setListener(final Object object) {
        this.obj = (ChooseStickerFragment) object;
    }

    @Override
    public void onTaskComplete(final DownloadTask task) {
        this.obj.taskComplete(task);
    }

    @Override
    public void onTaskFail(final DownloadTask task, final Exception error) {
        // The exception is not passed on, so the fragment's failure handling sees only the task.
        this.obj.onTaskFail(task);
    }

    @Override
    public void onTaskRunning(final DownloadTask task) {
        this.obj.taskRunning(task);
    }

    @Override
    public void onTaskStop(final DownloadTask task) {
        this.obj.onTaskStop(task);
    }
}
