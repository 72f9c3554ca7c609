/*
 * Carries recognised speech text as a single string fixed at construction.
 */
package com.belritia.messenger18.views.profile.busEvents;

public class VoiceInputCompleteEvent {

    private String speechToText;

    public VoiceInputCompleteEvent(String speechToText) {
        this.speechToText = speechToText;
    }

    public String getSpeechToText() {
        return speechToText;
    }
}
