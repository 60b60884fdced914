/*
 * Relays Aria download callbacks to a ChooseFontFragment: setListener stores the fragment, and
 * task completion, failure, running progress and stop each call its matching onDownload method
 * with the same task.
 */
package com.calsalix.ddsz.edit.fragment;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

public final class ChooseFontFragment$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
  private ChooseFontFragment obj;

  @Override
  public void setListener(Object obj) {
    // Must run before any callback arrives, since obj starts null.
    this.obj = (ChooseFontFragment) obj;
  }

  @Override
  public void onTaskComplete(DownloadTask task) {
    obj.onDownloadComplete(task);
  }

  @Override
  public void onTaskFail(DownloadTask task, Exception e) {
    obj.onDownloadFail(task,e);
  }

  @Override
  public void onTaskRunning(DownloadTask task) {
    obj.onDownloadRunning(task);
  }

  @Override
  public void onTaskStop(DownloadTask task) {
    obj.onDownloadStop(task);
  }
}
