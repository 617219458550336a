/*
 * Callbacks for an edit session: its start and end, and changed smooth and white values.
 */
package com.gallarex.crown.effect.selfie.camera.Interface;

public interface SmoothImageFragmentListener
{
    void OnEditCompleted();

    void onEditStarted();

    void onSmoothChanged(float smooth);

    void onWhiteChanged(float white);
}
