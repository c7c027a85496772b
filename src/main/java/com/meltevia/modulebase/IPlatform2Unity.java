package com.meltevia.modulebase;

/** The callback that Unity implements and hands in: every reply to the game goes through it. */
public interface IPlatform2Unity {
    /**
     * Method is the request code sent back; RewardVideoView replies with state 1.
     */
    void UnitySendMessage(int Method, int state, int arg1, int arg2, String msg1, String msg2, String msg3);
}
