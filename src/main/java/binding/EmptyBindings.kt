package binding

/**
 * Declares an empty class with no members.
 */
class EmptyBindings
