// Stand-in for the paid membership (a store subscription): no plan can be bought here, so every user is unpaid.
package member

class MemberService {
    fun isPaidMember() = false
}
