package app.settings

/**
 * A setting whose value is one constant of a fixed set (an enum). EnumPreference stores it by its
 * name and reads it back through an EnumParser.
 */
interface ChoiceValue
