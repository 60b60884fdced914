/*
 * Forwards the download library's group-task callbacks to a ChooseBackgroundFragment. setListener
 * stores the fragment, and each task event (complete, fail, running, stop) is passed to the
 * matching fragment method. The failure's exception is not passed on.
 */
package com.calsalix.ddsz.edit.fragment;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadGroupTask;

public final class ChooseBackgroundFragment$$DownloadGroupListenerProxy extends AptNormalTaskListener<DownloadGroupTask> {
    /**
     * Null until setListener runs, so setListener must be called before any task callback arrives.
     */
    private ChooseBackgroundFragment obj;

    @Override
    public void setListener(Object obj) {
        this.obj = (ChooseBackgroundFragment) obj;
    }

    @Override
    public void onTaskComplete(DownloadGroupTask downloadGroupTask) {
        this.obj.onDownloadComplete(downloadGroupTask);
    }

    @Override
    public void onTaskFail(DownloadGroupTask downloadGroupTask, Exception exc) {
        this.obj.onDownloadFail(downloadGroupTask);
    }

    @Override
    public void onTaskRunning(DownloadGroupTask downloadGroupTask) {
        this.obj.onDownloadRunning(downloadGroupTask);
    }

    @Override
    public void onTaskStop(DownloadGroupTask downloadGroupTask) {
        this.obj.onDownloadStop(downloadGroupTask);
    }
}
