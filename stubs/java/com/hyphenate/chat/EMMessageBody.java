// Stand-in for the Hyphenate IM SDK (chat server, kept in-process: accounts, chat rooms, messages); only the members this app calls.
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
