/*
 * Maps a group member to its username as a CharSequence, fitting transform parameters such as
 * joinToString's.
 */
package com.miterex.app.tribeplanner.presentation.feature.expenses.detail

import com.miterex.app.tribeplanner.domain.feature.groups.model.GroupMember

internal object MemberUsername : Function1<GroupMember, CharSequence> {
    override fun invoke(member: GroupMember): CharSequence {
        return member.username
    }
}
