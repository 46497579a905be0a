// Stand-in for the Promon SHIELD callback API (commercial, not served): receives the detection callbacks. Without the shield library nothing sends any.
package no.promon.shield.callbacks;

public interface ExtendedObserver {

    void handleCallback(CallbackData data);
}
