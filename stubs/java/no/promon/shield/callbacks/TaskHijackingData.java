// Stand-in for the Promon SHIELD callback API (commercial, not served): the data of a TASK_HIJACKING callback.
package no.promon.shield.callbacks;

public final class TaskHijackingData extends CallbackData {

    private final String offendingAppActivity;
    private final String offendingTaskAffinity;

    public TaskHijackingData(String offendingAppActivity, String offendingTaskAffinity) {
        super(CallbackType.TASK_HIJACKING);
        this.offendingAppActivity = offendingAppActivity;
        this.offendingTaskAffinity = offendingTaskAffinity;
    }

    public String getOffendingAppActivity() {
        return offendingAppActivity;
    }

    public String getOffendingTaskAffinity() {
        return offendingTaskAffinity;
    }
}
