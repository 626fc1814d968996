/*
 * Gathers AnalyzeInfo off the main thread and passes it to the activity's adapter. The update is
 * skipped when DeviceInfo reports the activity no longer active.
 */
package net.talrolor;

class AnalyzeTask extends BaseTask<Void, Void, AnalyzeInfo> {
    final AnalyzeActivity owner;

    AnalyzeTask(AnalyzeActivity owner) {
        this.owner = owner;
    }

    @Override
    protected AnalyzeInfo doInBackground(Void... params) {
        return AnalyzeInfo.collect(owner);
    }

    @Override
    protected void onPostExecute(AnalyzeInfo info) {
        if (DeviceInfo.isActive(owner)) {
            AnalyzeActivity.getAdapter(owner).setInfo(info);
        }
    }
}
