/*
 * Forwards Aria download-task callbacks to a ChooseCoverFragment. setListener must run before any
 * task event, because each forwarding method uses the stored fragment. The failure exception is
 * dropped: only the task reaches the fragment.
 */
package com.calsalix.ddsz.home.fragment;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

public final class ChooseCoverFragment$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
    private ChooseCoverFragment fragment;

    @Override
    public void setListener(Object listener) {
        fragment = (ChooseCoverFragment)listener;
    }

    @Override
    public void onTaskComplete(DownloadTask task) {
        fragment.onDownloadComplete(task);
    }

    @Override
    public void onTaskFail(DownloadTask task, Exception args) {
        fragment.onDownloadFail(task);
    }

    @Override
    public void onTaskRunning(DownloadTask task) {
        fragment.onDownloadRunning(task);
    }

    @Override
    public void onTaskStop(DownloadTask task) {
        fragment.onDownloadStop(task);
    }
}
