// Stand-in for the game's ResourceReloadMonitor (class_4011): progress of a resource reload.
package net.minecraft;

public interface class_4011 {
    /** isPrepareStageComplete */
    boolean method_18786();

    /** isApplyStageComplete */
    boolean method_18787();

    /** getProgress */
    float method_18229();

    /** throwExceptions */
    void method_18849();
}
