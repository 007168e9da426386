/*
 * Runnable that reopens the member card action dialog; MemberKaActionListener posts it with a 300
 * ms delay once the confirm-delete text is in place.
 */
package com.talsaro.yoututieapp;

class MemberKaShowDialogRunnable implements Runnable {

    final MemberKaActionListener owner;

    MemberKaShowDialogRunnable(MemberKaActionListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.actionDialog.show();
    }
}
