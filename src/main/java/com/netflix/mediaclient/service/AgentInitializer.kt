package com.netflix.mediaclient.service

/**
 * Knows the order in which the agents start: [agents] without dependencies first, then each agent
 * once the agents it depends on are initialized; [agentsToInitOnError] only after a failure.
 */
class AgentInitializer(
    private val allAgents: List<Agent>,
    val agentsToInitOnError: List<Agent>
) {
    private val dependents = HashMap<String, MutableList<Agent>>()
    private val started = LinkedHashSet<Agent>()

    /**
     * Records, for each agent name, the agents that depend on it.
     */
    fun prepare() {
        dependents.clear()
        allAgents.forEach { agent ->
            allAgents.filter { it !== agent && it.dependsOn(agent.agentName()) }
                .takeIf { it.isNotEmpty() }
                ?.let { dependents[agent.agentName()] = it.toMutableList() }
        }
    }

    /**
     * Marks every agent as started: from now on each one counts until it is initialized.
     */
    fun startAll() {
        started.clear()
        started.addAll(allAgents)
    }

    /**
     * The agents to initialize first: those that depend on no other agent.
     */
    fun agents(): List<Agent> = allAgents.filter { agent ->
        allAgents.none { other -> other !== agent && agent.dependsOn(other.agentName()) }
    }

    fun getServicesToInitOnSuccess(agentName: String): List<Agent> = dependents[agentName] ?: emptyList()

    fun allInitialized(): Boolean = started.isNotEmpty() && started.all { it.isInitialized() }
}
