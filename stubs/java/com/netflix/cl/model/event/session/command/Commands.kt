// Stand-in for the maker's client-logging (CL) library: commands, sessions for one command of the
// user.
package com.netflix.cl.model.event.session.command

import com.netflix.cl.model.event.session.Session

/** The base of every command. */
abstract class Command : Session()

/** The user selected a profile. */
class SelectProfileCommand : Command()
