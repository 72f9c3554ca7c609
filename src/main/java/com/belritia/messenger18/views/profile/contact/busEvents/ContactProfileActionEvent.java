package com.belritia.messenger18.views.profile.contact.busEvents;

/**
 * Simple POJO encapsulation for events related to contact management from profile view
 */
public class ContactProfileActionEvent {
    /**
     * Set only in the constructor, so the event cannot change after it is posted.
     */
    private boolean navigateToChat;

    /**
     * @param navigateToChat should switch to related chat
     */
    public ContactProfileActionEvent(boolean navigateToChat) {
        this.navigateToChat = navigateToChat;
    }

    /**
     * @return should switch to related chat
     */
    public boolean isNavigateToChat() {
        return navigateToChat;
    }
}
