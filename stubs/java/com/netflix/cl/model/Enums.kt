// Stand-in for the maker's client-logging (CL) library: the enums of com.netflix.cl.model, with
// the constants this project uses.
package com.netflix.cl.model

/** The screen or element an event happened on. */
enum class AppView {
    ngdpUi,
    editPublicHandle,
    letsPlayButton,
    gameNetflixAccessButton,
    achievementUnlockedNotification,
}

/** The command a user or the game gave. */
enum class CommandValue {
    ShowCommand,
    HideCommand,
    SelectCommand,
}

/** The kind of input being validated. */
enum class InputKind {
    publicHandle,
}
