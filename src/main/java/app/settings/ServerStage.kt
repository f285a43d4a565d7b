/*
 * Server stage choices, kept as a setting and read back by StageParser.
 */
package app.settings

enum class ServerStage : ChoiceValue {
    DEVELOP,
    DEVELOP2,
    PRE_STAGE,
    PRE_STAGE2,
    ADD_PRE_STAGE,
    STAGE,
    PRODUCT
}
