package app.device

    /**
     * Holds a ServiceInterface privately, and its companion object declares no members.
     */
    class ServiceWrapper(private val serviceInterface: ServiceInterface) {

        companion object
    }
