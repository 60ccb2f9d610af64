package app.compose.act

/**
 * 组页面关键信息
 */
class GroupState(
    val groupName: String,
    val canEdit: Boolean,
    val canDelete: Boolean
)
