/*
 * Forwards Aria's callbacks for normal download tasks to an EditCoverFragment: setListener stores
 * the fragment, and each task event calls the matching onDownload method on it. Failures pass on
 * only the task, not the exception.
 */
package com.calsalix.ddsz.home.fragment;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

public final class EditCoverFragment$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
  private com.calsalix.ddsz.home.fragment.EditCoverFragment obj;

  @Override
  public void setListener(Object obj) {
      // The cast requires the registered object to be an EditCoverFragment; setListener must run
      // before any task callback, or obj is still null.
      this.obj = (com.calsalix.ddsz.home.fragment.EditCoverFragment)obj;
  }

  @Override
  public void onTaskComplete(com.arialyy.aria.core.task.DownloadTask task) {
    obj.onDownloadComplete(task);
  }

  @Override
  public void onTaskFail(com.arialyy.aria.core.task.DownloadTask task, Exception e) {
    obj.onDownloadFail(task);
  }

  @Override
  public void onTaskRunning(com.arialyy.aria.core.task.DownloadTask task) {
    obj.onDownloadRunning(task);
  }

  @Override
  public void onTaskStop(com.arialyy.aria.core.task.DownloadTask task) {
    obj.onDownloadStop(task);
  }
}
