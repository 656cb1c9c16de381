/*
 * Gathers many unrelated static helpers behind one abstract class. The groups are: directional
 * focus search and focus transfer over a tree of wr3 nodes, mapping of type descriptors to JVM
 * types and class names, classifier lookup, little-endian and zlib byte-stream helpers, Android
 * helpers, and UI functions driven by a composer. The focus functions call one another:
 * searchFocusAncestors and tryRequestFocusForward recurse up and down and share u32 results,
 * requestFocusChild runs a node's j hook, and requestFocus relies on deactivateFocus before it
 * calls K0 along the old and new ancestor chains. mapJvmSignature recurses on rewritten types and
 * uses getJvmClassName, while mapRemoveSignature and hasDifferentParameterNullability build on it.
 * The UI functions hand packed change bits to one another, and several keep their handlers through
 * rememberCoroutineState or the composer's slots.
 */
package unnamed

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.view.Display
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import java.io.ByteArrayOutputStream
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.Objects
import java.util.zip.DataFormatException
import java.util.zip.Deflater
import java.util.zip.DeflaterOutputStream
import java.util.zip.Inflater

abstract class ComposableLambdas {

    abstract fun computeOffset(size: Int, space: Int, direction: dv5): Int

    companion object {
        /**
         * Resolves a directional request by looking upward from node, depending on
         * node.O0().ordinal. Ordinals 0 and 2 give u32.None at once. Ordinal 1 forwards to the
         * lm1.N child through tryRequestFocusForward. Ordinal 3 climbs to the nearest wr3 ancestor
         * and dispatches on that ancestor's own ordinal. Null, not a u32, comes back after logging
         * when an ordinal-1 node has no child or an ordinal falls outside 0..3, so callers must
         * handle null as well as None.
         */
        @JvmStatic
        fun searchFocusAncestors(
            node: wr3,
            direction: Int
        ): u32? {
            val none = u32.None
            when (node.O0().ordinal) {
                0 -> return none
                1 -> {
                    // A node in ordinal 1 is expected to have a child from lm1.N. When it has
                    // none, the message goes to ia3.m and the method returns null instead of
                    // trying any other route.
                    val child = lm1.N(node)
                    if (child == null) {
                        ia3.m("ActiveParent with no focused child")
                        return null
                    }
                    return tryRequestFocusForward(child, direction)
                }
                2 -> return none
                3 -> {
                    // The walk reads node.a.e and the links that follow, so node.a.n must hold.
                    // The j55.b call reports a violation, but execution continues either way.
                    if (!node.a.n) {
                        j55.b("visitAncestors called on an unattached node")
                    }
                    // The search begins at node.a.e rather than node.a, so node.a itself is not
                    // examined. Each later level restarts from the W.f of the next layoutNode.
                    var entry: s97? = node.a.e
                    var layoutNode: wv5? = ai1.o0(node)
                    var found: s97? = null
                    // Walks up the ancestors and stops at the first focus target.
                    search@ while (layoutNode != null) {
                        // The 0x400 test on the d of layoutNode.W.g works as a shortcut. When the
                        // bit is clear, none of that level's entries is scanned and the walk moves
                        // straight to layoutNode.w().
                        if (((layoutNode.W.g as s97).d and 0x400) != 0) {
                            while (entry != null) {
                                // Only entries whose c carries bit 0x400 are expanded. For such an
                                // entry the inner loop is a depth-first search over the entry and
                                // its delegate chains, and it stops at the first wr3 it meets.
                                if ((entry.c and 0x400) != 0) {
                                    var current: s97? = entry
                                    var stack: wf7? = null
                                    while (current != null) {
                                        if (current is wr3) {
                                            found = current
                                            break@search
                                        }
                                        // A ji2 is not a match itself, but it may hold delegates
                                        // reached through w and then f. Delegates with bit 0x400
                                        // are counted. The first becomes current. From the second
                                        // onward, the held current and each further delegate are
                                        // pushed onto stack, which is created with 16 slots on
                                        // first use. Example: flagged delegates A, B and C leave
                                        // current null and push A, B and C in turn.
                                        if ((current.c and 0x400) != 0 && current is ji2) {
                                            var delegate: s97? = current.w
                                            var count = 0
                                            while (delegate != null) {
                                                if ((delegate.c and 0x400) != 0) {
                                                    count++
                                                    if (count == 1) {
                                                        current = delegate
                                                    } else {
                                                        if (stack == null) {
                                                            stack = wf7(arrayOfNulls<s97>(16))
                                                        }
                                                        if (current != null) {
                                                            stack.b(current)
                                                            current = null
                                                        }
                                                        stack.b(delegate)
                                                    }
                                                }
                                                delegate = delegate.f
                                            }
                                            // With exactly one flagged delegate the loop descends
                                            // into it directly and never touches the stack.
                                            if (count == 1) {
                                                continue
                                            }
                                        }
                                        // Reached for nodes that do not match and after a ji2 with
                                        // zero or several flagged delegates. current becomes
                                        // whatever ai1.i0 yields from stack, which is null when
                                        // the stack was never created, and a null ends this
                                        // entry's search.
                                        current = ai1.i0(stack)
                                    }
                                }
                                entry = entry.e
                            }
                        }
                        // Moves the walk to layoutNode.w() and resets entry to that node's W.f.
                        // The loop ends with found still null when w() yields null and no wr3 was
                        // met.
                        layoutNode = layoutNode.w()
                        entry = layoutNode?.W?.f as fgb?
                    }
                    // With no wr3 above node, nothing can take the request, so the answer is None
                    // rather than null.
                    val ancestor = found as wr3? ?: return none
                    // The ancestor's ordinal picks the next step. Ordinal 0 runs requestFocusChild
                    // on the ancestor, 1 keeps climbing, and 2 stops with Cancelled. Ordinal 3
                    // first climbs further and falls back to requestFocusChild on the ancestor
                    // only when the climb returns None or null.
                    when (ancestor.O0().ordinal) {
                        0 -> return requestFocusChild(ancestor, direction)
                        1 -> return searchFocusAncestors(ancestor, direction)
                        2 -> return u32.Cancelled
                        3 -> {
                            val ancestorResult = searchFocusAncestors(ancestor, direction)
                            val result = if (ancestorResult != none) ancestorResult else null
                            return result ?: requestFocusChild(ancestor, direction)
                        }
                        else -> {
                            apb.e()
                            return null
                        }
                    }
                }
                else -> {
                    apb.e()
                    return null
                }
            }
        }

        /**
         * Follows the chain of lm1.N children downward from focusNode and lets each level, deepest
         * first, redirect or cancel. Ordinals 0 and 3 give None and 2 gives Cancelled. Ordinal 1
         * recurses into the child before trying focusNode's own properties.k hook, so a non-None
         * answer from a deeper node always wins over the answers of the nodes above it.
         */
        @JvmStatic
        fun tryRequestFocusForward(
            focusNode: wr3,
            direction: Int
        ): u32? {
            val none = u32.None
            when (focusNode.O0().ordinal) {
                0 -> return none
                1 -> {
                    val child = lm1.N(focusNode)
                    if (child == null) {
                        ia3.m("ActiveParent with no focused child")
                        return null
                    }
                    val childResult = tryRequestFocusForward(child, direction)
                    // None from the child is mapped to null, so only Cancelled or Redirected cut
                    // the walk short. A null from the child, when a grandchild is missing, is
                    // treated the same way as None here.
                    val result = if (childResult != none) childResult else null
                    if (result != null) {
                        return result
                    }
                    // focusNode.x marks that this node's k hook is already running. A nested
                    // request that reaches the same node during the hook gets None instead of
                    // invoking the hook a second time. The flag is set just before the try and
                    // cleared in finally, so an exception from the hook cannot leave it set.
                    if (focusNode.x) {
                        return none
                    }
                    focusNode.x = true
                    try {
                        val properties = focusNode.L0()
                        val focusEvent = t41(direction)
                        val focusOwner = (ai1.p0(focusNode) as rk).getFocusOwner() as x10
                        // The focus owner's g() is sampled before and after the hook. The hook is
                        // judged only by whether it set b on the event or changed that value.
                        val previousFocus = focusOwner.g()
                        properties.k.invoke(focusEvent)
                        val newFocus = focusOwner.g()
                        // The checks run in this order. A flagged event gives Cancelled even if
                        // g() also changed. An unchanged or null g() gives None. Otherwise,
                        // comparing pr3.d with pr3.c decides between Cancelled and Redirected.
                        if (focusEvent.b) {
                            return u32.Cancelled
                        }
                        if (previousFocus === newFocus || newFocus == null) {
                            return none
                        }
                        if (pr3.d === pr3.c) {
                            return u32.Cancelled
                        }
                        return u32.Redirected
                    } finally {
                        focusNode.x = false
                    }
                }
                2 -> return u32.Cancelled
                3 -> return none
                else -> {
                    apb.e()
                    return null
                }
            }
        }

        /**
         * Follows the same steps as the ordinal-1 branch of tryRequestFocusForward, but with
         * properties.j, the y flag and no child recursion. It runs focusNode's own hook once and
         * reports Cancelled, Redirected or None. Example: if the hook changes g() from node A to
         * node B without flagging the event, and pr3.d !== pr3.c, the result is Redirected.
         */
        @JvmStatic
        fun requestFocusChild(
            focusNode: wr3,
            direction: Int
        ): u32 {
            // y is separate from x, so a node that is inside its k hook can still run its j hook
            // once. Only a nested j call on the same node is refused, with None.
            if (focusNode.y) {
                return u32.None
            }
            focusNode.y = true
            try {
                val properties = focusNode.L0()
                val focusEvent = t41(direction)
                val focusOwner = (ai1.p0(focusNode) as rk).getFocusOwner() as x10
                val previousFocus = focusOwner.g()
                properties.j.invoke(focusEvent)
                val newFocus = focusOwner.g()
                if (focusEvent.b) {
                    return u32.Cancelled
                }
                if (previousFocus !== newFocus && newFocus != null) {
                    if (pr3.d === pr3.c) {
                        return u32.Cancelled
                    }
                    return u32.Redirected
                }
                return u32.None
            } finally {
                focusNode.y = false
            }
        }

        /**
         * Tries to make focusNode the owner's g() value and returns whether it still is at the
         * end. It gathers the wr3 ancestors of the current holder and of focusNode, releases the
         * current holder through deactivateFocus when it is not one of focusNode's ancestors, and
         * then calls K0 on the old chain, the new chain and focusNode, in that order. Before each
         * ancestor step and around the last call it checks g() again, and if any K0 callback has
         * moved it away from focusNode the method returns false.
         */
        @JvmStatic
        fun requestFocus(
            focusNode: wr3
        ): Boolean {
            val focusOwner = (ai1.p0(focusNode) as rk).getFocusOwner() as x10

            val activeFocusNode = focusOwner.g()
            val focusState = focusNode.O0()

            // The focusNode is already focused
            if (activeFocusNode === focusNode) {
                // Asking for the node that is already current still calls K0 with its current
                // state twice and reports success without walking any ancestors.
                focusNode.K0(focusState, focusState)
                return true
            }
            // The request goes ahead only if the current holder exists with o false, or
            // focusNode.o is true, or B() on the owner's a returns true. Otherwise false is
            // returned before anything is changed.
            if (!(activeFocusNode != null && !activeFocusNode.o || focusNode.o ||
                    ((((ai1.p0(focusNode) as rk).getFocusOwner() as x10).a) as rk).B())
            ) {
                return false
            }

            // Ancestors of the currently focused node
            var activeAncestors: wf7? = null
            // With no current holder, activeAncestors stays null, so the later loop over old
            // ancestors is skipped entirely.
            if (activeFocusNode != null) {
                activeAncestors = wf7(arrayOfNulls<wr3>(16))
                if (!activeFocusNode.a.n) {
                    j55.b("visitAncestors called on an unattached node")
                }
                var entry: s97? = activeFocusNode.a.e
                var layoutNode: wv5? = ai1.o0(activeFocusNode)
                while (layoutNode != null) {
                    if (((layoutNode.W.g as s97).d and 0x400) != 0) {
                        while (entry != null) {
                            if ((entry.c and 0x400) != 0) {
                                var current: s97? = entry
                                var stack: wf7? = null
                                while (current != null) {
                                    if (current is wr3) {
                                        // Unlike searchFocusAncestors, this walk does not stop at
                                        // the first wr3. Every wr3 found is appended, nearer
                                        // levels first, and the search keeps taking nodes from the
                                        // stack.
                                        activeAncestors.b(current)
                                    } else if ((current.c and 0x400) != 0 && current is ji2) {
                                        var delegate: s97? = current.w
                                        var count = 0
                                        while (delegate != null) {
                                            if ((delegate.c and 0x400) != 0) {
                                                count++
                                                if (count == 1) {
                                                    current = delegate
                                                } else {
                                                    if (stack == null) {
                                                        stack = wf7(arrayOfNulls<s97>(16))
                                                    }
                                                    if (current != null) {
                                                        stack.b(current)
                                                        current = null
                                                    }
                                                    stack.b(delegate)
                                                }
                                            }
                                            delegate = delegate.f
                                        }
                                        if (count == 1) {
                                            continue
                                        }
                                    }
                                    current = ai1.i0(stack)
                                }
                            }
                            entry = entry.e
                        }
                    }
                    layoutNode = layoutNode.w()
                    entry = layoutNode?.W?.f as fgb?
                }
            }

            // Two growable arrays start with 16 slots each. Each grows to max(needed, double), so
            // adding a 17th entry allocates 32 slots and copies the first 16.
            var commonAncestors = arrayOfNulls<Any?>(16)
            var newAncestors = arrayOfNulls<Any?>(16)
            if (!focusNode.a.n) {
                j55.b("visitAncestors called on an unattached node")
            }
            var entry: s97? = focusNode.a.e
            var layoutNode: wv5? = ai1.o0(focusNode)
            var activeIsNotAncestor = true
            var commonCount = 0
            var newCount = 0
            while (layoutNode != null) {
                if (((layoutNode.W.g as s97).d and 0x400) != 0) {
                    while (entry != null) {
                        if ((entry.c and 0x400) != 0) {
                            var current: s97? = entry
                            var stack: wf7? = null
                            while (current != null) {
                                if (current is wr3) {
                                    // focusNode's wr3 ancestors are split by the k check against
                                    // activeAncestors. When activeAncestors is null, fb5.d
                                    // receives null, and every ancestor goes into newAncestors.
                                    if (fb5.d(activeAncestors?.k(current), true)) {
                                        val newSize = commonCount + 1
                                        if (commonAncestors.size < newSize) {
                                            val length = commonAncestors.size
                                            val grown = arrayOfNulls<Any?>(Math.max(newSize, length * 2))
                                            System.arraycopy(commonAncestors, 0, grown, 0, length)
                                            commonAncestors = grown
                                        }
                                        commonAncestors[commonCount] = current
                                        commonCount = newSize
                                    } else {
                                        val newSize = newCount + 1
                                        if (newAncestors.size < newSize) {
                                            val length = newAncestors.size
                                            val grown = arrayOfNulls<Any?>(Math.max(newSize, length * 2))
                                            System.arraycopy(newAncestors, 0, grown, 0, length)
                                            newAncestors = grown
                                        }
                                        newAncestors[newCount] = current
                                        newCount = newSize
                                    }
                                    // activeIsNotAncestor becomes false when the current holder is
                                    // itself one of focusNode's ancestors. Such a holder is not
                                    // released below, and it receives sr3.Active as its first K0
                                    // argument in the new-chain loop.
                                    if (current === activeFocusNode) {
                                        activeIsNotAncestor = false
                                    }
                                } else if ((current.c and 0x400) != 0 && current is ji2) {
                                    var delegate: s97? = current.w
                                    var count = 0
                                    while (delegate != null) {
                                        if ((delegate.c and 0x400) != 0) {
                                            count++
                                            if (count == 1) {
                                                current = delegate
                                            } else {
                                                if (stack == null) {
                                                    stack = wf7(arrayOfNulls<s97>(16))
                                                }
                                                if (current != null) {
                                                    stack.b(current)
                                                    current = null
                                                }
                                                stack.b(delegate)
                                            }
                                        }
                                        delegate = delegate.f
                                    }
                                    if (count == 1) {
                                        continue
                                    }
                                }
                                current = ai1.i0(stack)
                            }
                        }
                        entry = entry.e
                    }
                }
                layoutNode = layoutNode.w()
                entry = layoutNode?.W?.f as fgb?
            }

            // Continues when no release is needed, either because the holder is an ancestor or
            // because there is no holder, or when deactivateFocus(holder, false) succeeds. A
            // holder in ordinal 2 makes deactivateFocus return the false passed here, and the
            // request then ends with false.
            if (!activeIsNotAncestor || activeFocusNode == null || deactivateFocus(activeFocusNode, false)) {
                // tw6.A, with an xn built from focusNode, runs before the ordinal switch. For
                // ordinals 1 and 3 the owner's m then receives focusNode, while 0 and 2 leave the
                // owner alone.
                tw6.A(focusNode, xn(focusNode, 21.toByte()))
                when (focusNode.O0().ordinal) {
                    0 -> {}
                    1 -> ((ai1.p0(focusNode) as rk).getFocusOwner() as x10).m(focusNode)
                    2 -> {}
                    3 -> ((ai1.p0(focusNode) as rk).getFocusOwner() as x10).m(focusNode)
                    else -> {
                        apb.e()
                        return false
                    }
                }
                val inactive = sr3.Inactive
                val active = sr3.Active
                // The old holder, when it was not an ancestor, gets K0(Active, Inactive) without
                // the g() check that the loops below make before each call.
                if (activeIsNotAncestor && activeFocusNode != null) {
                    activeFocusNode.K0(active, inactive)
                }
                val activeParent = sr3.ActiveParent
                // Old ancestors are visited from the last index down to 0, the reverse of the
                // order in which they were collected, and each gets K0(ActiveParent, Inactive).
                // The index < items.size guard lets the loop run only when c - 1 fits the backing
                // array. A K0 that moves g() away from focusNode makes the method return false at
                // once, and the remaining ancestors are never visited.
                if (activeAncestors != null) {
                    var index = activeAncestors.c - 1
                    val items = activeAncestors.a
                    if (index < items.size) {
                        while (index >= 0) {
                            val ancestor = items[index] as wr3
                            if (focusOwner.g() !== focusNode) {
                                return false
                            }
                            ancestor.K0(activeParent, inactive)
                            index--
                        }
                    }
                }
                // newCount is reused as the index and starts at the last filled slot. An ancestor
                // that was the previous holder gets Active as its first K0 argument, the others
                // get Inactive, and every one of them gets ActiveParent as the second.
                newCount--
                if (newCount < newAncestors.size) {
                    while (newCount >= 0) {
                        val ancestor = newAncestors[newCount] as wr3
                        if (focusOwner.g() !== focusNode) {
                            return false
                        }
                        ancestor.K0(if (ancestor === activeFocusNode) active else inactive, activeParent)
                        newCount--
                    }
                }
                // focusNode gets K0 with the state captured on entry and Active. Success requires
                // g() to still be focusNode both before and after that call.
                if (focusOwner.g() === focusNode) {
                    focusNode.K0(focusState, active)
                    if (focusOwner.g() === focusNode) {
                        return true
                    }
                }
            }
            return false
        }

        /**
         * Reports whether focusNode and the chain below it could be released. Ordinals 0 and 3
         * succeed with no change, and ordinal 2 returns initialFocus as given. Ordinal 1 first
         * releases its lm1.N child recursively, where a missing child counts as success, and only
         * then calls K0(ActiveParent, Inactive) on itself, so a failure lower down leaves this
         * node untouched. Example: parent and child in ordinal 1 above a grandchild in ordinal 2,
         * with initialFocus false, return false at every level.
         */
        @JvmStatic
        fun deactivateFocus(focusNode: wr3, initialFocus: Boolean): Boolean = when (focusNode.O0().ordinal) {
            0 -> true
            1 -> {
                val success = lm1.N(focusNode)
                    ?.let { deactivateFocus(it, initialFocus) }
                    ?: true

                if (success) {
                    focusNode.K0(sr3.ActiveParent, sr3.Inactive)
                    true
                } else false
            }
            2 -> initialFocus
            3 -> true
            else -> {
                apb.e()
                false
            }
        }

        /**
         * Maps a type to a JVM type object, recursing on rewritten types until a primitive, array,
         * class or error name is reached. The branches are tried in order: built-ins, wa5
         * constructors, a missing descriptor, r93.f error classes, arrays, classes accepted by
         * o55.a, other classes, m4c descriptors and tn2 descriptors. writeGenericType is invoked
         * directly only for built-in and class results, and the m4c branch swaps it for zl1.g.
         * Unresolvable shapes are logged and give null.
         */
        @JvmStatic
        fun mapJvmSignature(type: vs5, mode: k4c, writeGenericType: r44): Any? {
            var typeMappingMode = mode
            val typeMapper = ja6.L
            // When in1.R holds, a new type is assembled. The in1.M projection types come first,
            // then an1.T puts the type argument from ug1.w0(type.f0()) under mdb.a.g(), and the
            // last slot takes sw6.z(type).q(). The rebuilt type receives type.i0() through o0 and
            // is mapped again, so it must not satisfy in1.R itself or the recursion would not end.
            if (in1.R(type)) {
                in1.R(type)
                val builtIns = sw6.z(type)
                val annotations = type.getAnnotations()
                val receiverType = in1.L(type)
                val contextReceiverTypes = in1.F(type)
                val parameterProjections = in1.M(type) as Iterable<t4c>
                val parameterTypes = ArrayList<vs5>(vg1.f(parameterProjections, 10))
                for (projection in parameterProjections) {
                    parameterTypes.add(projection.b())
                }
                val attributes = m3c.c
                val constructor = mdb.a.g()
                in1.O(type)
                val returnType: vs5 = (ug1.w0(type.f0()) as t4c).b()
                val allArguments = ug1.G0(parameterTypes, an1.T(attributes, constructor, vg1.A(b6b(returnType)), false))
                val nothingType: vwa = sw6.z(type).q()
                return mapJvmSignature(
                    in1.v(builtIns, annotations, receiverType, contextReceiverTypes, allArguments, nothingType, false).o0(type.i0()),
                    typeMappingMode,
                    writeGenericType
                )
            }
            // gl.y gives the simple form directly. Otherwise the form from gl.x is narrowed by
            // gl.v0, falling back to gl.y(type)!!, which throws NullPointerException when there is
            // still no simple form.
            var simpleType = gl.y(type)
            if (simpleType == null) {
                val flexibleType = gl.x(type)
                simpleType = if (flexibleType != null) {
                    gl.v0(flexibleType) ?: gl.y(type)!!
                } else {
                    gl.y(type)!!
                }
            }
            val typeConstructor = gl.L0(simpleType)
            // This labelled block yields a JVM type for built-ins, or null to continue with the
            // general path. Each lookup requires an r3c constructor. Any other constructor is
            // logged through ia3.l with the ClassicTypeSystemContext message and treated as not
            // matching.
            val builtInType: Any? = run mapBuiltIn@{
                if (!gl.e0(typeConstructor)) {
                    return@mapBuiltIn null
                }
                val primitiveType: jo8? = if (typeConstructor is r3c) {
                    xq5.v(typeConstructor.u() as z97)
                } else {
                    val builder = n4.h("ClassicTypeSystemContext couldn't handle: ", typeConstructor, ", ")
                    ia3.l(r73.i(jv9.a, typeConstructor.javaClass, builder))
                    null
                }
                if (primitiveType != null) {
                    // Ordinals 0 to 7 of the jo8 value select rl5.a to rl5.h in that order. Any
                    // other ordinal calls apb.e() and, because run is inline, returns null from
                    // mapJvmSignature as a whole, not just from the block.
                    val jvmPrimitive: ql5 = when (primitiveType.ordinal) {
                        0 -> rl5.a
                        1 -> rl5.b
                        2 -> rl5.c
                        3 -> rl5.d
                        4 -> rl5.e
                        5 -> rl5.f
                        6 -> rl5.g
                        7 -> rl5.h
                        else -> {
                            apb.e()
                            return null
                        }
                    }
                    // The primitive is flagged when gl.n0(type) or gl.a0(type, jj5.q) holds, and
                    // tv6.j receives that flag together with the primitive.
                    val nullable = gl.n0(type) || gl.a0(type, jj5.q)
                    return@mapBuiltIn tv6.j(jvmPrimitive, nullable)
                }
                val arrayElementType: jo8? = if (typeConstructor is r3c) {
                    xq5.t(typeConstructor.u() as z97)
                } else {
                    val builder = n4.h("ClassicTypeSystemContext couldn't handle: ", typeConstructor, ", ")
                    ia3.l(r73.i(jv9.a, typeConstructor.javaClass, builder))
                    null
                }
                if (arrayElementType != null) {
                    // For a primitive array the element is looked up in tk5.n. A missing entry
                    // calls tk5.a(6) and then throws NullPointerException. The result is '['
                    // followed by the element's c, the JVM array descriptor form.
                    val elementType = tk5.n.get(arrayElementType) as tk5?
                    if (elementType == null) {
                        tk5.a(6)
                        throw NullPointerException()
                    }
                    return@mapBuiltIn jib.j("[" + elementType.c)
                }
                val isBuiltInClass = if (typeConstructor is r3c) {
                    val classifier = typeConstructor.u()
                    classifier != null && xq5.M(classifier)
                } else {
                    val builder = n4.h("ClassicTypeSystemContext couldn't handle: ", typeConstructor, ", ")
                    ia3.l(r73.i(jv9.a, typeConstructor.javaClass, builder))
                    false
                }
                if (!isBuiltInClass) {
                    return@mapBuiltIn null
                }
                val fqName: rz3? = if (typeConstructor is r3c) {
                    lm2.f(typeConstructor.u() as z97)
                } else {
                    val builder = n4.h("ClassicTypeSystemContext couldn't handle: ", typeConstructor, ", ")
                    ia3.l(r73.i(jv9.a, typeConstructor.javaClass, builder))
                    null
                }
                val classId = ze5.h(fqName) ?: return@mapBuiltIn null
                // Unless typeMappingMode.d is set, a class whose id equals the a of any ze5.o
                // entry is left to the general path, because the block then yields null.
                if (!typeMappingMode.d) {
                    if ((ze5.o as List<ye5>).any { it.a.equals(classId) }) {
                        return@mapBuiltIn null
                    }
                }
                pl5(yj5.b(classId))
            }
            // A built-in result passes through tv6.j with typeMappingMode.a before it is reported
            // to writeGenericType and returned.
            if (builtInType != null) {
                val mapped = tv6.j(builtInType, typeMappingMode.a)
                writeGenericType.invoke(type, mapped, typeMappingMode)
                return mapped
            }
            val constructor = type.h0()
            // A wa5 constructor is handled only through its alternative a. Without one, the
            // members of b are joined into the logged message and null is returned.
            if (constructor is wa5) {
                val alternative = constructor.a
                if (alternative != null) {
                    return mapJvmSignature(sw6.S(alternative), typeMappingMode, writeGenericType)
                }
                ia3.e("There should be no intersection type in existing descriptors, but found: " +
                        ug1.u0(constructor.b, null, null, null, null, 63))
                return null
            }
            val descriptor = constructor.u()
            if (descriptor == null) {
                n1b.g("no descriptor for type constructor of ", type)
                return null
            }
            // When r93.f accepts the descriptor, the fixed error/NonExistentClass name is returned
            // without calling writeGenericType.
            if (r93.f(descriptor)) {
                val errorType = pl5("error/NonExistentClass")
                descriptor as z97
                return errorType
            }
            val isClass = descriptor is z97
            // An array needs exactly one type argument. An IN_VARIANCE argument makes the element
            // java/lang/Object. Otherwise the variance ordinal picks the element's mode: 0 uses f,
            // 1 uses e and any other uses c, each falling back to the current mode. The result is
            // '[' plus jib.q of the element, so a null element result makes the rl5 cast throw.
            if (isClass && xq5.A(type)) {
                if (type.f0().size != 1) {
                    kg7.s("arrays must have one type argument")
                    return null
                }
                val argument = type.f0()[0] as t4c
                val elementType: vs5 = argument.b()
                val elementJvmType: Any? = if (argument.a() == tgc.IN_VARIANCE) {
                    pl5("java/lang/Object")
                } else {
                    typeMappingMode = when (argument.a().ordinal) {
                        0 -> typeMappingMode.f ?: typeMappingMode
                        1 -> typeMappingMode.e ?: typeMappingMode
                        else -> typeMappingMode.c ?: typeMappingMode
                    }
                    mapJvmSignature(elementType, typeMappingMode, writeGenericType)
                }
                return jib.j("[" + jib.q(elementJvmType as rl5))
            }
            if (isClass) {
                // When o55.a holds and typeMappingMode.b is false, the type is replaced by the
                // result of lm1.s, given a fresh HashSet. It is then mapped with a k4c copy that
                // has true in place of b and the other fields copied. If lm1.s gives null, the
                // class is mapped as itself.
                if (o55.a(descriptor) && !typeMappingMode.b) {
                    val underlyingType = lm1.s(type, HashSet<Any?>()) as vs5?
                    if (underlyingType != null) {
                        return mapJvmSignature(
                            underlyingType,
                            k4c(typeMappingMode.a, true, typeMappingMode.c, typeMappingMode.d, typeMappingMode.e,
                                typeMappingMode.f, typeMappingMode.g, typeMappingMode.h),
                            writeGenericType
                        )
                    }
                }
                var classDescriptor = descriptor as z97
                classDescriptor.g0()
                // An ENUM_ENTRY descriptor is replaced by its k() before the name is built, so
                // every entry maps to the name built for that k().
                if (classDescriptor.Y() == nc1.ENUM_ENTRY) {
                    classDescriptor = classDescriptor.k() as z97
                }
                val jvmType = pl5(getJvmClassName(classDescriptor.g0(), typeMapper))
                writeGenericType.invoke(type, jvmType, typeMappingMode)
                return jvmType
            }
            // An m4c descriptor maps to its bound from sw6.C, passed through e5c.h(..., true) when
            // type.i0() holds. zl1.g replaces the caller's writeGenericType for that call.
            if (descriptor is m4c) {
                val upperBound = sw6.C(descriptor)
                return mapJvmSignature(if (type.i0()) e5c.h(upperBound, true) else upperBound, typeMappingMode, zl1.g)
            }
            // A tn2 descriptor is expanded through A0() only when typeMappingMode.g allows it.
            // Otherwise it falls through to the Unknown type report.
            if (descriptor is tn2 && typeMappingMode.g) {
                return mapJvmSignature(descriptor.A0(), typeMappingMode, writeGenericType)
            }
            n1b.g("Unknown type ", type)
            return null
        }

        /**
         * Picks how a parameter's type is mapped, always with mode k4c.i and writer zl1.g. The
         * plain mapping of parameter.getType() is the default, and two cases map e5c.h(type, true)
         * instead. hasDifferentParameterNullability looks only at whether the result is a ql5.
         */
        @JvmStatic
        fun mapRemoveSignature(function: g54, parameter: pgc): rl5 {
            val writer = zl1.g
            val isRemove = fb5.d((function as nb2).getName().b(), "remove")
            // First case: a one-parameter function named remove, whose nm2.i(function).k() is not
            // an hy5 and for which xq5.B is false. Its original first parameter must map to the
            // ql5 with tk5.INT, and the override found by ux0.a must have a first parameter
            // mapping to java/lang/Object inside a container named w5b.K.a. Example: remove(Int)
            // overriding such a remove takes the e5c.h path.
            if (isRemove && function.E().size == 1 && nm2.i(function).k() !is hy5 && !xq5.B(function)) {
                val originalParameters = function.a().E()
                val firstType: vs5 = (ug1.M0(originalParameters) as pgc).getType()
                val mode = k4c.i
                val mapped = mapJvmSignature(firstType, mode, writer) as rl5
                val primitive = mapped as? ql5
                if (primitive?.i == tk5.INT) {
                    val overridden = ux0.a(function)
                    if (overridden != null) {
                        val overriddenType: vs5 = (ug1.M0(overridden.a().E()) as pgc).getType()
                        val overriddenMapped = mapJvmSignature(overriddenType, mode, writer) as rl5
                        val container: mb2 = overridden.k()
                        val containerName: rz3 = lm2.f(container)
                        if (containerName.equals(w5b.K.a) && overriddenMapped is pl5 &&
                            overriddenMapped.i.equals("java/lang/Object")
                        ) {
                            return mapJvmSignature(e5c.h(parameter.getType(), true), k4c.i, writer) as rl5
                        }
                    }
                }
            }
            // Second case: a one-parameter function declared in a z97 for which xq5.v is non-null,
            // whose parameter's class has the same nm2.g value as that container. Any other shape
            // falls back to the plain mapping.
            if (function.E().size != 1) {
                return mapJvmSignature(parameter.getType(), k4c.i, writer) as rl5
            }
            val container = function.k() as? z97
                ?: return mapJvmSignature(parameter.getType(), k4c.i, writer) as rl5
            val parameterClass = (ug1.M0(function.E()) as pgc).getType().h0().u() as? z97
            if (parameterClass == null || xq5.v(container) == null ||
                !nm2.g(container).equals(nm2.g(parameterClass))
            ) {
                return mapJvmSignature(parameter.getType(), k4c.i, writer) as rl5
            }
            return mapJvmSignature(e5c.h(parameter.getType(), true), k4c.i, writer) as rl5
        }

        /**
         * Converts each ub4 in response.a.a into a v03, keeping their order, and sizes the list
         * with vg1.f(items, 10). item.c passes through unchanged, item.b goes through q92.i with
         * wa6.Companion, a null item.d yields the literal default name instead of failing, and the
         * kind comes from b37.m(item.e.a).
         */
        @JvmStatic
        fun mapToModelList(response: bc4): w03 {
            val items = response.a.a as Iterable<ub4>
            val result = ArrayList<v03>(vg1.f(items, 10))
            for (item in items) {
                val label = item.c
                val parsedValue = q92.i(wa6.Companion, item.b)
                val name = item.d?.b ?: ""
                val kind = b37.m(item.e.a)
                result.add(v03(label, parsedValue, name, kind))
            }
            return w03(result)
        }

        /**
         * Builds one v78 for each ac4 in source.g whose b37.m type is not oja.UNKNOWN. The pair
         * holds the a values of every ob4, across all rb4 groups, whose c equals kind, and entries
         * with no match are dropped. Example: groups [[x(c=1), y(c=2)], [z(c=1)]] with kind 1 give
         * v78(type, [x.a, z.a]). The list then goes through ug1.Q0 with an iz1 built from 19.
         */
        @JvmStatic
        fun filterByKind(source: ub4, kind: Int): List<*> {
            val result = ArrayList<Any?>()
            for (entry in source.g as Iterable<ac4>) {
                val type = b37.m(entry.a)
                var pair: v78? = null
                if (type != oja.UNKNOWN) {
                    val flattened = ArrayList<Any?>()
                    for (group in entry.b as Iterable<rb4>) {
                        zg1.a0(flattened, group.c)
                    }
                    val matching = ArrayList<Any?>()
                    for (element in flattened) {
                        if ((element as ob4).c == kind) {
                            matching.add(element)
                        }
                    }
                    val values = ArrayList<Any?>(vg1.f(matching, 10))
                    for (element in matching) {
                        values.add((element as ob4).a)
                    }
                    if (!values.isEmpty()) {
                        pair = v78(type, values)
                    }
                }
                if (pair != null) {
                    result.add(pair)
                }
            }
            return ug1.Q0(result, iz1(19.toByte()))
        }

        /**
         * Makes the same wl1 as the first-use branch of rememberCoroutineState, but always a new
         * one, and stores nothing in any composer.
         */
        @JvmStatic
        fun createStateHolder(key: Int, block: q44): wl1 = wl1(key, true, block)

        /**
         * The shift distance is (mod % 10) * 3 + 1, so mod 12 gives 7 and input 1 becomes 128. For
         * mod from 0 to 9 the distance stays within 1..28. A negative mod gives a negative
         * distance, which shl masks to five bits: mod -1 gives -2, taken as 30. Bits shifted past
         * the top are lost.
         */
        @JvmStatic
        fun shiftByMod(input: Int, mod: Int): Int = input shl (mod % 10 * 3 + 1)

        /**
         * Appends the class's simple name, '{' and the hexadecimal identity hash, for example
         * Foo{1b6d3586, while null appends the text null. Anonymous classes have an empty simple
         * name, so the full name is cut after its last '.', turning a.b.Outer$1 into Outer$1.
         */
        @JvmStatic
        fun appendIdentity(obj: Any?, sb: StringBuilder) {
            if (obj == null) {
                sb.append("null")
            } else {
                var name = obj.javaClass.simpleName
                if (name.isEmpty()) {
                    name = obj.javaClass.name
                    val separator = name.lastIndexOf('.')
                    if (separator > 0) {
                        name = name.substring(separator + 1)
                    }
                }
                sb.append(name).append('{')
                sb.append(Integer.toHexString(System.identityHashCode(obj)))
            }
        }

        @Throws(IOException::class)
        @JvmStatic
        fun compressBytes(input: ByteArray): ByteArray {
            // The Deflater runs at BEST_SPEED with default zlib framing. Closing the stream
            // through use finishes the compressed data before toByteArray is read. end() is still
            // needed in finally because closing a DeflaterOutputStream does not end a Deflater the
            // caller supplied, and end() frees the native memory even when write throws.
            val deflater = Deflater(Deflater.BEST_SPEED)
            val baos = ByteArrayOutputStream()
            try {
                DeflaterOutputStream(baos, deflater).use {
                    it.write(input)
                }
            } finally {
                deflater.end()
            }
            return baos.toByteArray()
        }

        /**
         * A single read may return fewer bytes than asked for, so the loop continues until length
         * bytes have arrived. End of stream logs through ia3.g and returns null, discarding the
         * bytes read so far. length 0 returns an empty array without reading, and a negative
         * length throws from the array allocation.
         */
        @Throws(IOException::class)
        @JvmStatic
        fun readExactly(stream: InputStream, length: Int): ByteArray? {
            val buffer = ByteArray(length)
            var offset = 0
            while (offset < length) {
                val bytesRead: Int = stream.read(buffer, offset, length - offset)
                if (bytesRead < 0) {
                    ia3.g(r73.g(length, "Not enough bytes to read: "))
                    return null
                }

                offset += bytesRead
            }

            return buffer
        }

        /**
         * Writes the low 16 bits, low byte first: 0x1234 gives 0x34, 0x12, and 0x12345 is cut to
         * 0x45, 0x23.
         */
        @Throws(IOException::class)
        @JvmStatic
        fun writeShort(stream: ByteArrayOutputStream, value: Int) {
            writeLittleEndian(stream, value.toLong(), 2)
        }

        /**
         * Never returns null. When resolveClass finds nothing, notFoundClasses.o receives classId
         * and a list that vla.a0 makes from the vla.V(nj3.b, classId) sequence, mapped through pvb
         * with sf3.c.
         */
        @JvmStatic
        fun resolveClassOrFallback(module: ba7, classId: jc1, notFoundClasses: cna): z97 {
            val resolved = resolveClass(module, classId)
            if (resolved != null) {
                return resolved
            }
            val outerClassIds = vla.V(nj3.b, classId)
            return notFoundClasses.o(classId, vla.a0(pvb(outerClassIds, sf3.c)))
        }

        /**
         * A lookup of a single segment can return a classifier that is not a z97, and the as? cast
         * turns that into null.
         */
        @JvmStatic
        fun resolveClass(module: ba7, classId: jc1): z97? {
            return resolveNestedClassifier(module, classId) as? z97
        }

        /**
         * Returns null, after kg7.b, whenever module.H(db0.y) is non-null. Otherwise the segment
         * from ug1.n0 is looked up in the package scope of classId.a, and each segment from index
         * 1 onward in the j0() scope of the classifier found so far, all with
         * FROM_DESERIALIZATION. Example: Outer.Inner finds Outer in the package, then Inner inside
         * Outer. A miss, or a non-z97 along the way, gives null.
         */
        @JvmStatic
        fun resolveNestedClassifier(
            module: ba7,
            classId: jc1
        ): ad1? {
            if (module.H(db0.y) != null) {
                kg7.b()
                return null
            }
            val packageView = module.U(classId.a)
            val segments = rz3.f(classId.b.a) as List<dj7>
            val scope = packageView.g
            val location = hq7.FROM_DESERIALIZATION
            var classifier: ad1? = scope.e(ug1.n0(segments) as dj7, location) ?: return null
            for (segment in segments.subList(1, segments.size)) {
                if (classifier !is z97) {
                    return null
                }
                classifier = classifier.j0().e(segment, location) as? z97 ?: return null
            }
            return classifier
        }

        /**
         * Each byte is masked with 255 to stop sign extension and shifted left by pos * 8. So
         * bytes 0x34, 0x12 give 0x1234, and a lone 0xFF gives 255, not -1. With length up to 8
         * each byte fills its own bits, so += acts like OR. Past 8 bytes the shift wraps modulo
         * 64, and byte 8 lands on bits 0..7. End of stream makes readExactly return null, and
         * bytes!! then throws NullPointerException.
         */
        @Throws(IOException::class)
        @JvmStatic
        fun readLittleEndianLong(stream: InputStream, length: Int): Long {
            val bytes: ByteArray? = readExactly(stream, length)
            var result = 0L
            for (pos in 0 until length) {
                result += (bytes!![pos].toLong() and 255L) shl pos * 8
            }
            return result
        }

        /**
         * Builds the slash-separated JVM internal name. A class whose container is an n68 gets its
         * package text, passed through mab.M with '.' and '/', then '/' and its short name, or
         * only the short name when fqName.a.c() holds. A class inside another z97 gets the outer
         * name, '$' and its own name, built recursively, so nesting gives Outer$Inner after the
         * outer's package part. Any other container is logged through n1b.h and gives null.
         * typeMapper is only passed along.
         */
        @JvmStatic
        fun getJvmClassName(classDescriptor: z97, typeMapper: ja6): String? {
            val container: mb2 = classDescriptor.k()
            val name = classDescriptor.getName()
            // A null name, or one whose b is true, is replaced by c4b.c before c() produces the
            // text.
            val shortNameString = (if (name == null || name.b) c4b.c else name).c()

            if (container is n68) {
                val fqName = (container as o68).e
                if (fqName.a.c()) {
                    return shortNameString
                }
                return StringBuilder(mab.M(fqName.a.a, '.', '/')).append('/').append(shortNameString).toString()
            }
            val outerClass = container as? z97
            if (outerClass != null) {
                val outerClassName = getJvmClassName(outerClass, typeMapper)
                return StringBuilder(outerClassName).append('$').append(shortNameString).toString()
            }
            n1b.h("Unexpected container: ", container, " for ", classDescriptor)
            return null
        }

        @JvmStatic
        fun getSupertypeList(declaration: xp5): ArrayList<*> = tj1.y(declaration).a

        @JvmStatic
        fun getAnnotationArguments(declaration: jq5): ArrayList<*> = (cn1.L(declaration.d, qk5.b) as qk5).a

        @JvmStatic
        fun getDefaultValue(declaration: bq5): ok5 = (cn1.L(declaration.f, zj5.b) as zj5).a

        @JvmStatic
        fun getDeclaredReturnType(declaration: hq5): ok5 = (cn1.L(declaration.l, dk5.b) as dk5).a

        /**
         * Collects parameter objects in a fixed order: an optional i75 for the declaring class,
         * then context receivers, then the extension receiver, then value parameters. Each as5
         * takes its index from result.a() just before it is added. Receivers are skipped entirely
         * when includeReceivers is false, and the list passes through vg1.d before it is returned.
         */
        @JvmStatic
        fun createCallableParameters(
            callable: nr5,
            contextReceivers: List<*>,
            extensionReceiver: mq5?,
            valueParameters: List<*>,
            substitutor: q4c,
            includeReceivers: Boolean
        ): r66 {
            val result = vg1.k()
            if (includeReceivers) {
                val container = callable.v()
                // For a dm5 container, a callable accepted by vu9.X adds the i75 only when
                // container.i() holds. A callable rejected by vu9.X is allowed only if it is an
                // ms5 that bu6.D accepts; otherwise IllegalArgumentException is thrown, naming the
                // container and the callable.
                if (container is dm5) {
                    if (vu9.X(callable)) {
                        if (container.i()) {
                            val declaringClass = fb5.u(container as yl5).declaringClass
                            val declaringKClass = jv9.a.b(declaringClass)
                            result.add(i75(callable, declaringKClass))
                        }
                    } else if (callable !is ms5 || !bu6.D(callable as yu9)) {
                        throw IllegalArgumentException(
                            "Only top-level callables are supported for now: " + container + "/" + callable.getName()
                        )
                    }
                }

                for (receiver in contextReceivers as List<qq5>) {
                    val index = result.a()
                    result.add(as5(callable, receiver, index, dn5.CONTEXT, substitutor))
                }

                // A qq5 is built from 0 and the c4b.d name, with c set to extensionReceiver, and
                // is wrapped like the other parameters as EXTENSION_RECEIVER.
                if (extensionReceiver != null) {
                    val receiverName = c4b.d.b()
                    val receiver = qq5(0, receiverName)
                    receiver.c = extensionReceiver
                    val index = result.a()
                    result.add(as5(callable, receiver, index, dn5.EXTENSION_RECEIVER, substitutor))
                }
            }

            for (parameter in valueParameters as List<qq5>) {
                val index = result.a()
                result.add(as5(callable, parameter, index, dn5.VALUE, substitutor))
            }

            return vg1.d(result)
        }

        /**
         * True when node.h is set and either node.w() is null or has no h, or node.X.b holds.
         */
        @JvmStatic
        fun isTopLevelOwner(node: wv5): Boolean = node.h != null &&
            (node.w()?.h == null || node.X.b)

        /**
         * Returns the wl1 kept in the composer's current slot, creating wl1(key, true, block) when
         * the slot holds kn1.a. When the stored c differs from block it is replaced. If c was
         * already set and b is true, the scope in d and every hr9 in e get a.m(scope, null), and
         * both references are then dropped, so a later change does not reach them again. The first
         * assignment, when c was null, notifies nothing.
         */
        @JvmStatic
        fun rememberCoroutineState(key: Int, block: m44, composer: c64): wl1 {
            var inputState = composer.N()
            if (inputState === kn1.a) {
                inputState = wl1(key, true, block)
                composer.m0(inputState)
            }

            val inputStateRef = inputState as wl1
            if (!fb5.d(inputStateRef.c, block)) {
                val wasEmpty = inputStateRef.c == null
                inputStateRef.c = block
                if (!wasEmpty && inputStateRef.b) {
                    val scope = inputStateRef.d
                    if (scope != null) {
                        scope.a?.m(scope, null)
                        inputStateRef.d = null
                    }
                    val scopes = inputStateRef.e
                    if (scopes != null) {
                        val size = scopes.size
                        for (index in 0 until size) {
                            val recomposeScope = scopes.get(index) as hr9
                            recomposeScope.a?.m(recomposeScope, null)
                        }
                        scopes.clear()
                    }
                }
            }

            return inputStateRef
        }

        /**
         * Inflates manage_maps_item_child with parent used only for layout parameters, since
         * attachToRoot is false, so the caller attaches the view. requireNonNull throws if
         * inflation gives null.
         */
        @JvmStatic
        fun inflateViewHolder(context: Context, parent: ViewGroup): ViewHolder = ViewHolder(Objects.requireNonNull(LayoutInflater.from(context).inflate(R.layout.manage_maps_item_child, parent, false)))

        /**
         * Only an overridden qe5 paired with an overriding g54 is examined, and any other pair
         * returns false. Parameters of overriding.a() and overridden.y0() are paired through
         * ug1.h1. The method returns true at the first pair where mapRemoveSignature gives a ql5
         * on one side but not on the other.
         */
        @JvmStatic
        fun hasDifferentParameterNullability(overriding: u11, overridden: u11): Boolean {
            if (overridden is qe5 && overriding is g54) {
                overridden.E().size
                overriding.E().size
                val overriddenParameters = overridden.y0().E()
                val parameters = overriding.a().E()
                for (pair in ug1.h1(parameters, overriddenParameters) as ArrayList<v78>) {
                    val first = pair.a as pgc
                    val second = pair.b as pgc
                    val isPrimitive = mapRemoveSignature(overridden as g54, second) is ql5
                    if (isPrimitive != (mapRemoveSignature(overriding, first) is ql5)) {
                        return true
                    }
                }
            }
            return false
        }

        /**
         * Replaces the arguments of type's classifier form with default ones. When starProjected
         * is set they become tn5.c. Otherwise each parameter uses the bound from
         * ug1.p0(getUpperBounds()), which is itself processed with starProjected true. That inner
         * call turns every argument into tn5.c, so the recursion goes at most one level down. A
         * type without arguments comes back unchanged.
         */
        @JvmStatic
        fun substituteDefaultArguments(type: nn5, containingType: nn5, starProjected: Boolean): nn5? {
            val classifierType = vla.X(vla.V(sf3.z, type)) as nn5
            val typeImpl = classifierType as q1
            val arguments = typeImpl.a()
            if (arguments.isEmpty()) {
                return classifierType
            }
            val context = q13.i
            val constructor = context.D(classifierType as d7a)
            val parameterCount = context.W(constructor)
            val parameters = ArrayList<qn5>(parameterCount)
            for (index in 0 until parameterCount) {
                parameters.add(context.d0(constructor, index) as qn5)
            }
            // Parameter and argument counts must match. For example, 2 parameters against 1
            // argument throw IllegalStateException whose message reads params (2) vs args (1)
            // mismatch.
            if (parameters.size != arguments.size) {
                throw IllegalStateException(
                    "Error inside type '" + containingType + "'. '" + classifierType + "' params (" + parameters.size +
                            ") vs args (" + arguments.size + ") mismatch."
                )
            }
            val projections = ArrayList<tn5>(vg1.f(parameters, 10))
            for (parameter in parameters) {
                val projection: tn5
                if (starProjected) {
                    projection = tn5.c
                } else {
                    val upperBound = ug1.p0(parameter.getUpperBounds()) as nn5?
                    if (upperBound == null) {
                        yj3.k("Error inside type '", containingType, "'. Parameter '", parameter,
                            "' has no upper bounds. There must always be at least the default 'Any?' upper bound")
                        return null
                    }
                    val substituted = substituteDefaultArguments(upperBound, containingType, true)
                    projection = qv6.M(substituted)
                }
                projections.add(projection)
            }
            val classifier = typeImpl.C()
            if (classifier != null) {
                // Pairs baseType, built from the computed projections and typeImpl.p(), with a
                // second type of the same classifier that has tn5.c for every parameter and true,
                // and joins them through pv6.o with !starProjected. A null C() is logged as not
                // denotable and gives null.
                val baseType = fm5.i(classifier, projections, typeImpl.p(), null, 12)
                val size = parameters.size
                val starArguments = ArrayList<tn5>(size)
                for (index in 0 until size) {
                    starArguments.add(tn5.c)
                }
                return pv6.o(baseType, fm5.i(classifier, starArguments, true, null, 12), !starProjected)
            }
            yj3.k("Error inside type '", containingType, "'. The current type '", classifierType, "' is not denotable")
            return null
        }

        /**
         * Runs three blocks through gl.g.i on dao.a, each with true. The first returns a Number
         * whose id is narrowed to Int through Long, so 4294967301 becomes 5. The next two need
         * that id to build lm8 and km8 with jm8.NOT_PREDICTED, which fixes the order of the calls.
         * The id is returned.
         */
        @JvmStatic
        suspend fun awaitIntResult(dao: ol4, entity: vl4): Int {
            val transactions = gl.g
            val insertedId = (transactions.i(dao.a, true, lf(dao, entity, 3.toByte())) as Number).toLong().toInt()
            transactions.i(dao.a, true, ll4(dao, lm8(insertedId, jm8.NOT_PREDICTED), 0.toByte()))
            transactions.i(dao.a, true, ml4(dao, km8(insertedId, jm8.NOT_PREDICTED), 0.toByte()))
            return insertedId
        }

        /**
         * Copies the non-null entries into a new map in the input's iteration order and leaves the
         * argument unmodified, despite its name. An empty input, or one holding only nulls, gives
         * an empty map.
         */
        @JvmStatic
        fun <K, V : Any> removeNullValues(destination: LinkedHashMap<K, V?>): LinkedHashMap<K, V> {
            val result = LinkedHashMap<K, V>()

            for ((key, value) in destination) {
                if (value != null) {
                    result[key] = value
                }
            }

            return result
        }

        /**
         * Inflates a zlib stream of length compressed bytes into a buffer of exactly totalLength.
         * Input is read in 2048-byte chunks, and each chunk goes to setInput and one inflate call
         * at the running output offset. After the loop, the bytes read must equal length exactly
         * and the inflater must be finished, otherwise IllegalStateException is thrown. end() in
         * finally frees the native memory on every path.
         */
        @Throws(IOException::class)
        @JvmStatic
        fun inflateStream(stream: FileInputStream, length: Int, totalLength: Int): ByteArray {
            val buffer = ByteArray(totalLength)
            val inflater = Inflater()

            var totalBytesRead = 0

            try {
                val inputBuffer = ByteArray(2048)
                var totalBytesInflated = 0

                // Reads are not capped at length, so the stream must end, or stop yielding bytes,
                // at length. For example, with length 3000, reading 4096 bytes ends the loop and
                // then fails the count check.
                while (!inflater.finished() && !inflater.needsDictionary() && totalBytesRead < length) {
                    val bytesRead = stream.read(inputBuffer)

                    if (bytesRead < 0) {
                        error("Invalid zip data. Stream ended after \$totalBytesRead bytes. " + "Expected $length bytes")
                    }

                    inflater.setInput(inputBuffer, 0, bytesRead)

                    try {
                        totalBytesInflated += inflater.inflate(buffer, totalBytesInflated, totalLength - totalBytesInflated)
                        totalBytesRead += bytesRead
                    } catch (e: DataFormatException) {
                        throw IllegalStateException(e.message)
                    }
                }

                if (totalBytesRead != length) {
                    error("Didn't read enough bytes during decompression. " + "expected=$length actual=$totalBytesRead")
                }

                // Reaching length before the end of the compressed data leaves the inflater
                // unfinished, and the method fails here even though some output was produced.
                if (!inflater.finished()) {
                    error("Inflater did not finish")
                }
            } finally {
                inflater.end()
            }

            return buffer
        }

        /**
         * Reads attribute from the android.R.style.Animation_Activity style rather than from the
         * context's theme, and returns -1 when that style gives no resource for it. The TypedArray
         * is recycled before returning, as the API requires.
         */
        @JvmStatic
        fun resolveThemeResourceId(context: Context, attribute: Int): Int {
            val attributeId = intArrayOf(attribute)
            val styledAttributes = context.obtainStyledAttributes(android.R.style.Animation_Activity, attributeId)
            val resolvedResourceId = styledAttributes.getResourceId(0, -1)
            styledAttributes.recycle()

            return resolvedResourceId
        }

        /**
         * Returns degrees east as positive and west as negative. Text without 度 gives null. With
         * 東経 the result is lab.E of the part that fab.s0 and fab.m0 cut out around the markers,
         * with 西経 it is that value negated, and with neither it is null. 東経 is checked first, so
         * text holding both markers takes the positive branch.
         */
        @JvmStatic
        fun parseLongitude(locale: String): Double? {
            if (!mab.H(locale, "度", false)) {
                return null
            }

            if (mab.Q(locale, "東経", false)) {
                val afterCutText =
                    fab.s0(locale, "東経", locale)
                val degreeText = fab.m0(afterCutText, "度")
                return lab.E(degreeText)
            }

            if (mab.Q(locale, "西経", false)) {
                val afterCutText =
                    fab.s0(locale, "西経", locale)
                val degreeText = fab.m0(afterCutText, "度")
                return lab.E(degreeText)?.let { degrees -> degrees * -1.0 }
            }

            return null
        }

        /**
         * Same shape as parseLongitude, with 北緯 positive and 南緯 negated, and 北緯 checked first. A
         * null from lab.E stays null, because ?.let negates only an actual value.
         */
        @JvmStatic
        fun parseLatitude(locale: String): Double? {
            if (!mab.H(locale, "度", false)) {
                return null
            }

            if (mab.Q(locale, "北緯", false)) {
                val afterCutText =
                    fab.s0(locale, "北緯", locale)
                val degreeText = fab.m0(afterCutText, "度")
                return lab.E(degreeText)
            }

            if (mab.Q(locale, "南緯", false)) {
                val afterCutText =
                    fab.s0(locale, "南緯", locale)
                val degreeText = fab.m0(afterCutText, "度")
                return lab.E(degreeText)?.let { degrees -> degrees * -1.0 }
            }

            return null
        }

        /**
         * Below API 31 the method returns null without asking the display. On 31 and later it
         * returns null when getRoundedCorner has no corner for cornerPosition. The position is
         * copied only for 0 to 3, the platform's top-left, top-right, bottom-right and bottom-left
         * values. Any other value is logged through ia3.m and returns null from the whole method,
         * since let is inline.
         */
        @JvmStatic
        fun getRoundedCornerInfo(display: Display, cornerPosition: Int): RoundedCornerInfo? {
            val resData = if (Build.VERSION.SDK_INT >= 31) {
                display.getRoundedCorner(cornerPosition)?.let { roundedCorner ->
                    val position = when (val rawPosition = roundedCorner.position) {
                        0 -> 0
                        1 -> 1
                        2 -> 2
                        3 -> 3
                        else -> {
                            ia3.m(r73.g(rawPosition, "Invalid position: "))
                            return null
                        }
                    }
                    RoundedCornerInfo(position, roundedCorner.radius, roundedCorner.center)
                }
            } else null

            return resData
        }

        /**
         * FLAG_ACTIVITY_NEW_TASK lets startActivity work from a context that is not an Activity,
         * and MULTIPLE_TASK is added with it. When no app handles the VIEW intent, a short toast
         * shows provider_app_browser_not_found instead of the exception propagating. Other
         * exceptions from startActivity are not caught, and Uri.parse does not validate url.
         */
        @JvmStatic
        fun openUrl(context: Context, url: String) {
            val parsedUri = Uri.parse(url)
            val browserIntent = Intent(Intent.ACTION_VIEW, parsedUri).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_MULTIPLE_TASK
            }
            try {
                context.startActivity(browserIntent)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(
                    context,
                    context.getString(R.string.provider_app_browser_not_found),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        /**
         * Writes length bytes of v, lowest first: v 0x0102030405 with length 3 writes 05 04 03 and
         * drops the rest. For length above 8 the Long shift wraps modulo 64, so byte 8 repeats
         * byte 0. All the bytes go out in a single write call.
         */
        @Throws(IOException::class)
        @JvmStatic
        fun writeLittleEndian(stream: OutputStream, v: Long, length: Int) {
            val buf = ByteArray(length)
            for (idx in 0 until length) {
                buf[idx] = (v shr idx * 8 and 0xFFL).toByte()
            }
            stream.write(buf)
        }

        /**
         * Turns drawable into a Bitmap sized through bkd.d and bkd.e. The target from bkd.d is
         * packed into one Long, width in the high 32 bits and height in the low 32 bits. A null
         * config, or one for which ls1.x holds, means ARGB_8888.
         */
        @JvmStatic
        fun drawableToBitmap(
            drawable: Drawable,
            config: Bitmap.Config?,
            size: zxa,
            scale: bea,
            maxSize: zxa,
            allowInexactSize: Boolean
        ): Bitmap {
            // A BitmapDrawable whose bitmap already has the wanted config is returned as it is,
            // either when allowInexactSize is set or when bkd.e gives a multiplier of exactly 1.0.
            // In that case the caller gets the drawable's own bitmap, not a copy.
            if (drawable is BitmapDrawable) {
                val bitmap = drawable.bitmap
                if (bitmap.config == (if (config != null && !ls1.x(config)) config else Bitmap.Config.ARGB_8888)) {
                    if (allowInexactSize) {
                        return bitmap
                    }
                    val targetSize = bkd.d(bitmap.width, bitmap.height, size, scale, maxSize)
                    if (bkd.e(bitmap.width, bitmap.height, (targetSize shr 32).toInt(),
                            (targetSize and 0xffffffffL).toInt(), scale, maxSize) == 1.0
                    ) {
                        return bitmap
                    }
                }
            }
            // On the drawing path, a non-positive width from sfc.b or height from sfc.a falls back
            // to 512. Example: with no intrinsic size and a multiplier of 0.5, the bitmap is 256
            // by 256, with qv6.V turning each scaled size into an Int.
            val mutableDrawable = drawable.mutate()
            var width = sfc.b(mutableDrawable)
            var height = 512
            if (width <= 0) {
                width = 512
            }
            val intrinsicHeight = sfc.a(mutableDrawable)
            if (intrinsicHeight > 0) {
                height = intrinsicHeight
            }
            val targetSize = bkd.d(width, height, size, scale, maxSize)
            val multiplier = bkd.e(width, height, (targetSize shr 32).toInt(), (targetSize and 0xffffffffL).toInt(),
                scale, maxSize)
            val bitmapWidth = qv6.V(width * multiplier)
            val bitmapHeight = qv6.V(multiplier * height)
            val bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight,
                if (config != null && !ls1.x(config)) config else Bitmap.Config.ARGB_8888)
            // The existing bounds are saved and restored after drawing, so anywhere else that
            // draws the same drawable keeps its original bounds.
            val bounds = mutableDrawable.bounds
            val left = bounds.left
            val top = bounds.top
            val right = bounds.right
            val bottom = bounds.bottom
            mutableDrawable.setBounds(0, 0, bitmapWidth, bitmapHeight)
            mutableDrawable.draw(Canvas(bitmap))
            mutableDrawable.setBounds(left, top, right, bottom)
            return bitmap
        }

        /**
         * Packs a 3-bit field per parameter into dirty. When the caller's bits for a slot are 0,
         * the slot gets 4 if composer.f is true for that argument and 2 otherwise: state uses 0x6,
         * info 0x30 and modifier 0x180. The body is skipped only when dirty and 0x93 equals 146,
         * meaning bit 0 is clear and every slot holds its lower code, and composer.C() also holds.
         * Example: state giving 4 leaves 0x90 after the mask, so the row is built.
         */
        @JvmStatic
        fun playbackStatusRow(state: tf8, info: qe8, modifier: t97, composer: c64, changed: Int) {
            composer.e0(1475412114)
            var dirty = changed
            if ((changed and 6) == 0) {
                dirty = (if (composer.f(state)) 4 else 2) or changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.f(info)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.f(modifier)) 256 else 128)
            }
            if ((dirty and 0x93) == 146 && composer.C()) {
                composer.V()
            } else {
                // The row uses a spacing of 6.0, the modifier with the aua.E background and gl.j
                // shape, and 6.0 by 4.0 from ild.g0. The g0 call, the choice between k and p0 on
                // composer.S, and the sw6.T and n4.r setters are paired with the final q(true).
                val arrangement = v50(6.0f, py2(5.toByte()))
                val alignment = jib.n
                val rowModifier = ild.g0(aua.E(modifier, aua.j(2147483648L), gl.j), 6.0f, 4.0f)
                val measurePolicy = h9a.a(arrangement, alignment, composer, 54)
                val compositeKeyHash = java.lang.Long.hashCode(composer.T)
                val localMap = composer.l()
                val materialized = ai1.Y(composer, rowModifier)
                composer.g0()
                if (composer.S) {
                    composer.k(wv5.j0)
                } else {
                    composer.p0()
                }
                sw6.T(nla.n, composer, measurePolicy)
                n4.r(composer, localMap, nla.m, compositeKeyHash, composer)
                sw6.N(composer)
                sw6.T(nla.l, composer, materialized)
                composer.c0(-952233719)
                // t5c.c appears only for tf8.PLAYING, but the c0(-952233719) and q(false) pair
                // around it runs in every state.
                if (state == tf8.PLAYING) {
                    t5c.c(null, composer, 0)
                }
                composer.q(false)
                // info's bits move three places down, from 0x70 to 0xe, and 0x30 is added. For
                // example, info bits 0x20 become 0x4 | 0x30 = 0x34.
                hw6.d(info, ild.h0(q97.b, 0.0f, 2.0f, 1), composer, dirty shr 3 and 0xe or 0x30, 0)
                composer.q(true)
            }
            // scope.d receives a z55 built from the same arguments and the original changed, not
            // dirty, and this runs on both the skip and the build paths.
            val scope = composer.s()
            if (scope != null) {
                scope.d = z55(state, info, modifier, changed, 7.toByte())
            }
        }

        /**
         * Unlike the other functions here, dirty ORs in all five slot checks regardless of
         * changed. showFirst gives 4 or 2, showSecond 32 or 16, showThird 256 or 128, onConfirm
         * 2048 or 1024, and onDismiss 16384 or 8192. composer.S receives bit 0 and whether dirty
         * and 0x2493 differs from 9362, which is the value when every slot holds its lower code.
         */
        @JvmStatic
        fun conditionalMessageDialog(
            showFirst: Boolean,
            showSecond: Boolean,
            showThird: Boolean,
            onConfirm: c44,
            onDismiss: a44,
            composer: c64,
            changed: Int
        ) {
            composer.e0(-1449077975)
            val dirty = (if (composer.g(showFirst)) 4 else 2) or changed or (if (composer.g(showSecond)) 32 else 16) or
                    (if (composer.g(showThird)) 256 else 128) or (if (composer.h(onConfirm)) 2048 else 1024) or
                    (if (composer.h(onDismiss)) 16384 else 8192)
            if (composer.S(dirty and 1, (dirty and 0x2493) != 9362)) {
                // cdc.b receives onDismiss, a wl1 from rememberCoroutineState keyed by 1194723365
                // around a gr1 of all five inputs, and onDismiss's bits moved to the first slot.
                // For example, 16384 shifted right by 12 gives 4, which is then ORed with 0x30.
                cdc.b(
                    onDismiss,
                    rememberCoroutineState(1194723365, gr1(showFirst, showSecond, showThird, onConfirm, onDismiss), composer),
                    composer,
                    dirty shr 12 and 0xe or 0x30
                )
            } else {
                composer.V()
            }
            val scope = composer.s()
            if (scope != null) {
                scope.d = gr1(showFirst, showSecond, showThird, onConfirm, onDismiss, changed)
            }
        }

        /**
         * Lays out a column with a title, up to three body texts chosen by the flags, and a row of
         * two mfc.a buttons. The five parameters use the same 3-bit slots, and each slot is
         * computed only when the caller's bits for it are 0.
         */
        @JvmStatic
        fun conditionalMessageDialogContent(
            showFirst: Boolean,
            showSecond: Boolean,
            showThird: Boolean,
            onConfirm: c44,
            onDismiss: a44,
            composer: c64,
            changed: Int
        ) {
            composer.e0(-163441260)
            var dirty = changed
            if ((changed and 6) == 0) {
                dirty = (if (composer.g(showFirst)) 4 else 2) or changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.g(showSecond)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.g(showThird)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.h(onConfirm)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.h(onDismiss)) 16384 else 8192)
            }
            if (composer.S(dirty and 1, (dirty and 0x2493) != 9362)) {
                val columnPolicy = bi1.a(k75.e, jib.w, composer, 0)
                val compositeKeyHash = java.lang.Long.hashCode(composer.T)
                val localMap = composer.l()
                val base = q97.b
                val columnModifier = ai1.Y(composer, base)
                composer.g0()
                val inserting = composer.S
                val nodeFactory = wv5.j0
                if (inserting) {
                    composer.k(nodeFactory)
                } else {
                    composer.p0()
                }
                val setMeasurePolicy = nla.n
                sw6.T(setMeasurePolicy, composer, columnPolicy)
                val setLocalMap = nla.m
                sw6.T(setLocalMap, composer, localMap)
                val setKeyHash = nla.o
                sw6.T(setKeyHash, composer, compositeKeyHash)
                sw6.N(composer)
                val setModifier = nla.l
                sw6.T(setModifier, composer, columnModifier)
                val title = gu6.g0(2131886298, composer)
                val typography = puc.a
                val titleStyle = (composer.j(typography) as ouc).c
                luc.b(title, ild.g0(oya.b(base, 1.0f), 24.0f, 16.0f), 0L, 0L, 0L, null, 0L, 0, false, 0, 0, titleStyle,
                    false, composer, 48, 0, 458748)
                // Each flag's branch pairs c0, with its own key, with q(false), and the else
                // branch does the same with a different key, so both arms keep the same pairing.
                if (showFirst) {
                    composer.c0(-2070499483)
                    val text = gu6.g0(2131886285, composer)
                    val bodyStyle = (composer.j(typography) as ouc).m
                    luc.b(text, ild.h0(oya.b(base, 1.0f), 24.0f, 0.0f, 2), 0L, 0L, 0L, null, 0L, 0, false, 0, 0,
                        bodyStyle, false, composer, 48, 0, 458748)
                    composer.q(false)
                } else {
                    composer.c0(-2070225288)
                    composer.q(false)
                }
                if (showSecond) {
                    composer.c0(-2070169085)
                    val text = gu6.g0(2131886287, composer)
                    val bodyStyle = (composer.j(typography) as ouc).m
                    luc.b(text, ild.h0(oya.b(base, 1.0f), 24.0f, 0.0f, 2), 0L, 0L, 0L, null, 0L, 0, false, 0, 0,
                        bodyStyle, false, composer, 48, 0, 458748)
                    composer.q(false)
                } else {
                    composer.c0(-2069892968)
                    composer.q(false)
                }
                if (showThird) {
                    composer.c0(-2069833665)
                    val text = gu6.g0(2131886286, composer)
                    val bodyStyle = (composer.j(typography) as ouc).m
                    luc.b(text, ild.h0(oya.b(base, 1.0f), 24.0f, 0.0f, 2), 0L, 0L, 0L, null, 0L, 0, false, 0, 0,
                        bodyStyle, false, composer, 48, 0, 458748)
                    composer.q(false)
                } else {
                    composer.c0(-2069553704)
                    composer.q(false)
                }
                // The button row sits at jib.y with a spacing of 8.0 and padding from ild.j0. Its
                // g0 is paired with the first of the two q(true) calls at the end, and the
                // column's g0 with the second.
                val endAlignment = jib.y
                val rowModifier = ild.j0(kt4(endAlignment), 0.0f, 4.0f, 8.0f, 4.0f, 1)
                val rowPolicy = h9a.a(v50(8.0f, py2(5.toByte())), jib.m, composer, 6)
                val rowKeyHash = java.lang.Long.hashCode(composer.T)
                val rowLocalMap = composer.l()
                val rowMaterialized = ai1.Y(composer, rowModifier)
                composer.g0()
                if (composer.S) {
                    composer.k(nodeFactory)
                } else {
                    composer.p0()
                }
                sw6.T(setMeasurePolicy, composer, rowPolicy)
                sw6.T(setLocalMap, composer, rowLocalMap)
                n4.n(rowKeyHash, composer, setKeyHash, composer)
                sw6.T(setModifier, composer, rowMaterialized)
                // confirmBits and dismissBits isolate the 0x1c00 and 0xe000 slots. A value of 2048
                // or 16384 means composer.h returned true for that callback, or the caller passed
                // that code. Either one rebuilds both hr1 handlers, because each captures both
                // callbacks.
                val confirmBits = dirty and 0x1c00
                val dismissBits = 0xe000 and dirty
                val firstChanged = (dismissBits == 16384) or (confirmBits == 2048)
                // A slot still holding kn1.a is filled on first use. Otherwise the stored hr1 is
                // reused, so an unchanged pair of callbacks keeps the same handler object.
                var firstAction = composer.N()
                val empty = kn1.a
                if (firstChanged || firstAction === empty) {
                    firstAction = hr1(onConfirm, onDismiss, 0.toByte())
                    composer.m0(firstAction)
                }
                mfc.a(firstAction as a44, null, false, null, null, ild.j, composer, 12582912, 126)
                val secondChanged = (confirmBits == 2048) or (dismissBits == 16384)
                var secondAction = composer.N()
                if (secondChanged || secondAction === empty) {
                    secondAction = hr1(onConfirm, onDismiss, 1.toByte())
                    composer.m0(secondAction)
                }
                mfc.a(secondAction as a44, null, false, null, null, ild.k, composer, 12582912, 126)
                composer.q(true)
                composer.q(true)
            } else {
                composer.V()
            }
            val scope = composer.s()
            if (scope != null) {
                scope.d = ir1(showFirst, showSecond, showThird, onConfirm, onDismiss, changed)
            }
        }

        /**
         * There is only one parameter slot, so the skip test looks at the low 2 bits. With changed
         * 0 and composer.f false the value is 2, and composer.C() decides. With composer.f true it
         * is 0, and with bit 0 of changed set it is 3; either one forces a build. The column is
         * scaled to 0.9 by gy6.i with 4.0 padding, and the text uses size 14, line height 15.4 and
         * weight 300.
         */
        @JvmStatic
        fun errorMessage(modifier: t97, composer: c64, changed: Int) {
            composer.e0(746990444)
            if (((changed or (if (composer.f(modifier)) 4 else 2)) and 3) == 2 && composer.C()) {
                composer.V()
            } else {
                val arrangement = v50(5.0f, py2(5.toByte()))
                val alignment = jib.x
                val columnModifier = ild.f0(gy6.i(modifier, 0.9f), 4.0f)
                val columnPolicy = bi1.a(arrangement, alignment, composer, 54)
                val compositeKeyHash = java.lang.Long.hashCode(composer.T)
                val localMap = composer.l()
                val materialized = ai1.Y(composer, columnModifier)
                composer.g0()
                if (composer.S) {
                    composer.k(wv5.j0)
                } else {
                    composer.p0()
                }
                sw6.T(nla.n, composer, columnPolicy)
                n4.r(composer, localMap, nla.m, compositeKeyHash, composer)
                sw6.N(composer)
                sw6.T(nla.l, composer, materialized)
                nj1.j(uv6.J(2131231176, composer, 0), null, null, null, null, 0.0f, null, composer, 56, 124)
                val text = gu6.g0(2131886840, composer)
                val fontSize = rv6.O(14)
                val lineHeight = rv6.N(15.4)
                val fontWeight = ft3(300)
                val color = aua.j(4294967295L)
                ekb.b(text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                    flb(color, fontSize, fontWeight, 0L, 3, lineHeight, 16613368), composer, 0, 0, 131070)
                composer.q(true)
            }
            val scope = composer.s()
            if (scope != null) {
                scope.d = tb0(modifier, changed, 7.toByte())
            }
        }

        /**
         * Builds a box made clickable through m51.x, runs content inside it with 54 as changed,
         * and paints an overlay over it when pressed.getValue() is true. The skip test ORs 0xd80
         * into dirty, giving fixed codes for the color and shape slots, and compares dirty and
         * 0x12493 with 74898.
         */
        @JvmStatic
        fun clickableOverlayBox(
            modifier: t97,
            enabled: Boolean,
            overlayColor: Long,
            shape: ksa,
            onClick: a44,
            content: wl1,
            composer: c64,
            changed: Int
        ) {
            composer.e0(1724268138)
            val dirty = changed or (if (composer.f(modifier)) 4 else 2)
            var color = overlayColor
            val resultShape: ksa
            if (((((if ((changed and 0x30) == 0) dirty or (if (composer.g(enabled)) 32 else 16) else dirty) or 0xd80 or
                        (if (composer.h(onClick)) 16384 else 8192)) and 0x12493) == 74898) && composer.C()
            ) {
                composer.V()
                resultShape = shape
            } else {
                // On this path overlayColor and shape are replaced by aua.h(1291845632) and gl.j.
                // Only the skip path keeps the shape and color that were passed in, and whichever
                // pair applies is stored in scope.d.
                color = aua.h(1291845632)
                val boxShape = gl.j
                composer.c0(-1469638039)
                val remembered = composer.N()
                val empty = kn1.a
                // The interaction source is taken from the slot when one is stored there and
                // created by n4.c otherwise, inside its own c0 and q(false) pair. The same source
                // feeds both m51.x and pv6.j.
                val interactionSource = (if (remembered === empty) n4.c(composer) else remembered) as ke7
                composer.q(false)
                val pressed = pv6.j(interactionSource, composer)
                composer.c0(-1469633334)
                val clickableModifier: t97
                // When the box is disabled, a remembered mo1 handler replaces onClick and m51.x
                // receives 24 instead of 28. The box still shares the interaction source, but
                // onClick is never passed on.
                if (enabled) {
                    clickableModifier = m51.x(modifier, interactionSource, null, false, null, onClick, 28)
                } else {
                    composer.c0(-1469620924)
                    var noOp = composer.N()
                    if (noOp === empty) {
                        noOp = mo1(25.toByte())
                        composer.m0(noOp)
                    }
                    val noOpClick = noOp as a44
                    composer.q(false)
                    clickableModifier = m51.x(modifier, interactionSource, null, false, null, noOpClick, 24)
                }
                composer.q(false)
                val boxPolicy = au0.c(jib.d, false)
                val compositeKeyHash = java.lang.Long.hashCode(composer.T)
                val localMap = composer.l()
                val materialized = ai1.Y(composer, clickableModifier)
                composer.g0()
                if (composer.S) {
                    composer.k(wv5.j0)
                } else {
                    composer.p0()
                }
                sw6.T(nla.n, composer, boxPolicy)
                n4.r(composer, localMap, nla.m, compositeKeyHash, composer)
                sw6.N(composer)
                sw6.T(nla.l, composer, materialized)
                val contentChanged = 54
                val boxScope = nu0.a
                content.invoke(boxScope, composer, contentChanged)
                composer.c0(-1821865121)
                val unspecified = ch1.e
                // The overlay is drawn only when k8c.a finds color different from ch1.e. It uses
                // color while pressed.getValue() is true and ch1.e otherwise, over
                // boxScope.b(q97.b) with the box shape.
                if (!k8c.a(color, unspecified)) {
                    ex6.c(composer, aua.E(boxScope.b(q97.b), if (pressed.getValue() as Boolean) color else unspecified, boxShape))
                }
                composer.q(false)
                composer.q(true)
                resultShape = boxShape
            }
            val scope = composer.s()
            if (scope != null) {
                scope.d = ld3(modifier, enabled, color, resultShape, onClick, content, changed)
            }
        }

        /**
         * Wraps icc.a with the usual slot checks for four parameters. The mask 0x493 compared with
         * 1170 tests bit 0 and the lower code of each slot. dirty and 0x1ffe passes bits 1 to 12
         * on and drops bit 0.
         */
        @JvmStatic
        fun playerContent(item: djc, callbacks: ad3, settings: pjc, modifier: t97, composer: c64, changed: Int) {
            composer.e0(-617861167)
            var dirty = changed
            if ((changed and 6) == 0) {
                dirty = (if (composer.f(item)) 4 else 2) or changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.h(callbacks)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.f(settings)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.f(modifier)) 2048 else 1024)
            }
            if ((dirty and 0x493) == 1170 && composer.C()) {
                composer.V()
            } else {
                icc.a(item, callbacks, settings, modifier, composer, dirty and 0x1ffe)
            }
            val scope = composer.s()
            if (scope != null) {
                scope.d = x34(item, callbacks, settings, modifier, changed, 0.toByte())
            }
        }

        /**
         * For tf8.ERROR it fills a box with the aua.j background and 4.0 padding and centers
         * errorMessage with changed 0. In any other state it emits nothing, but scope.d is still
         * set.
         */
        @JvmStatic
        fun errorOverlay(state: tf8, modifier: t97, composer: c64, changed: Int) {
            composer.e0(-1821349978)
            // The codes for state and modifier are ORed in regardless of changed. The mask 0x13
            // compared with 18 requires bit 0 to be clear and the two slots to hold 2 and 16.
            if ((((if (composer.f(state)) 4 else 2) or changed or (if (composer.f(modifier)) 32 else 16)) and 0x13) == 18 &&
                composer.C()
            ) {
                composer.V()
            } else if (state == tf8.ERROR) {
                val boxModifier = im6.p(composer, ild.f0(aua.E(modifier, aua.j(4278190080L), gl.j), 4.0f))
                val boxPolicy = au0.c(jib.d, false)
                val compositeKeyHash = java.lang.Long.hashCode(composer.T)
                val localMap = composer.l()
                val materialized = ai1.Y(composer, boxModifier)
                composer.g0()
                if (composer.S) {
                    composer.k(wv5.j0)
                } else {
                    composer.p0()
                }
                sw6.T(nla.n, composer, boxPolicy)
                n4.r(composer, localMap, nla.m, compositeKeyHash, composer)
                sw6.N(composer)
                sw6.T(nla.l, composer, materialized)
                val base = q97.b
                val center = jib.h
                errorMessage(nu0.a.a(base, center), composer, 0)
                composer.q(true)
            }
            val scope = composer.s()
            if (scope != null) {
                scope.d = mj1(state, modifier, changed, 2.toByte())
            }
        }

        /**
         * Draws a box that holds the button, centered and with a remembered click handler, only
         * for PRESTART and PAUSED, and a playbackStatusRow aligned by jib.l in every state.
         */
        @JvmStatic
        fun playerControls(
            state: tf8,
            button: pe8,
            info: qe8,
            onPlayPause: a44,
            modifier: t97,
            composer: c64,
            changed: Int
        ) {
            composer.e0(1988322528)
            var dirty = changed
            if ((changed and 6) == 0) {
                dirty = (if (composer.f(state)) 4 else 2) or changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.h(button)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.f(info)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.h(onPlayPause)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.f(modifier)) 16384 else 8192)
            }
            if ((dirty and 0x2493) == 9362 && composer.C()) {
                composer.V()
            } else {
                val boxPolicy = au0.c(jib.d, false)
                val compositeKeyHash = java.lang.Long.hashCode(composer.T)
                val localMap = composer.l()
                val materialized = ai1.Y(composer, modifier)
                composer.g0()
                if (composer.S) {
                    composer.k(wv5.j0)
                } else {
                    composer.p0()
                }
                sw6.T(nla.n, composer, boxPolicy)
                n4.r(composer, localMap, nla.m, compositeKeyHash, composer)
                sw6.N(composer)
                sw6.T(nla.l, composer, materialized)
                composer.c0(-1294318211)
                val prestart = tf8.PRESTART
                val base = q97.b
                val boxScope = nu0.a
                if (state == prestart || state == tf8.PAUSED) {
                    composer.c0(-1294311763)
                    // The gu handler is rebuilt only when onPlayPause's slot equals 2048 or the
                    // slot still holds kn1.a. button's bits move from 0x70 down to 0xe for sw6.c.
                    val clickChanged = (dirty and 0x1c00) == 2048
                    var onClick = composer.N()
                    if (clickChanged || onClick === kn1.a) {
                        onClick = gu(onPlayPause, 6.toByte())
                        composer.m0(onClick)
                    }
                    val clickHandler = onClick as c44
                    composer.q(false)
                    sw6.c(button, clickHandler, boxScope.a(base, jib.h), composer, dirty shr 3 and 0xe, 0)
                }
                composer.q(false)
                // The bits are rearranged for playbackStatusRow's parameter order. state stays in
                // 0xe, and info moves from the 0x380 slot to 0x70 by shifting right three places.
                // No modifier bits are passed, so that slot is 0 and the callee computes it
                // itself.
                playbackStatusRow(state, info, boxScope.a(base, jib.l), composer, (dirty shr 3 and 0x70) or (dirty and 0xe))
                composer.q(true)
            }
            val scope = composer.s()
            if (scope != null) {
                scope.d = a65(state, button, info, onPlayPause, modifier, changed, 5.toByte())
            }
        }

        /**
         * Only tf8.PRESTART, FINISHED and LOADING show the image; other states emit nothing but
         * still set scope.d. The zl0 handler is rebuilt when onClick's slot, 0x380, equals 256 or
         * the slot still holds kn1.a.
         */
        @JvmStatic
        fun thumbnail(item: djc, state: tf8, onClick: c44, modifier: t97, composer: c64, changed: Int) {
            composer.e0(105165461)
            var dirty = changed
            if ((changed and 6) == 0) {
                dirty = (if (composer.f(item)) 4 else 2) or changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.f(state)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.h(onClick)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.f(modifier)) 2048 else 1024)
            }
            if ((dirty and 0x493) == 1170 && composer.C()) {
                composer.V()
            } else if (state == tf8.PRESTART || state == tf8.FINISHED || state == tf8.LOADING) {
                val imageSource = item.j
                val loader = an1.Q((composer.j(mjc.a) as ljc).a, composer)
                composer.c0(-1691743818)
                val clickChanged = (dirty and 0x380) == 256
                var handler = composer.N()
                if (clickChanged || handler === kn1.a) {
                    handler = zl0(onClick, 5.toByte())
                    composer.m0(handler)
                }
                val clickHandler = handler as c44
                composer.q(false)
                // dirty shr 3 and 0x380 moves modifier's bits from 0x1c00 to 0x380, matching
                // modifier's third position in tv6.b, and 0x8030 adds fixed codes.
                tv6.b(imageSource, null, modifier, loader, null, clickHandler, composer, dirty shr 3 and 0x380 or 0x8030, 6, 31464)
            }
            val scope = composer.s()
            if (scope != null) {
                scope.d = y34(item, state, onClick, modifier, changed, 1.toByte())
            }
        }

        /**
         * Takes an fca from hca.a, builds a yf7 saver from an im1 and a p0 over registry and
         * stateHolder, and gets an o16 from mu6.V with registry as its single input. The p16
         * factory is rebuilt when composer.h reports registry or stateHolder as changed. gj1.d
         * then provides registryLocal.a(holder) around content wrapped with holder.
         */
        @JvmStatic
        fun saveableStateHost(content: wl1, composer: c64, changed: Int) {
            composer.e0(-709502251)
            if (composer.S(changed and 1, (changed and 3) != 2)) {
                val inputs = arrayOfNulls<Any>(1)
                val registryLocal = hca.a
                val registry = composer.j(registryLocal) as fca
                inputs[0] = registry
                val stateHolder = gu6.S(composer)
                val restore = im1(21.toByte())
                val save = p0(registry, stateHolder, 20.toByte())
                val saver = yf7(restore, save)
                val inputsChanged = composer.h(registry) or composer.h(stateHolder)
                var factory = composer.N()
                if (inputsChanged || factory === kn1.a) {
                    factory = p16(registry, stateHolder, 0.toByte())
                    composer.m0(factory)
                }
                val holder = mu6.V(inputs, saver, factory as a44, composer, 0) as o16
                gj1.d(registryLocal.a(holder), rememberCoroutineState(-412824043, n7(content, holder, 15.toByte()), composer),
                    composer, 56)
            } else {
                composer.V()
            }
            val scope = composer.s()
            if (scope != null) {
                scope.d = og(content, changed, 2.toByte())
            }
        }

        /**
         * A one-slot version of conditionalMessageDialog. dirty ORs onDismiss's 4 or 2 into
         * changed, and those bits go with 0x30 to cdc.b, together with a wl1 keyed by -474750029
         * around ih(onDismiss, 8).
         */
        @JvmStatic
        fun contextActionDialog(changed: Int, onDismiss: a44, composer: c64) {
            composer.e0(301103799)
            val dirty = (if (composer.h(onDismiss)) 4 else 2) or changed
            if (composer.S(dirty and 1, (dirty and 3) != 2)) {
                cdc.b(onDismiss, rememberCoroutineState(-474750029, ih(onDismiss, 8.toByte()), composer), composer,
                    dirty and 0xe or 0x30)
            } else {
                composer.V()
            }
            val scope = composer.s()
            if (scope != null) {
                scope.d = ih(onDismiss, changed, 9.toByte())
            }
        }

        /**
         * Lays out a column with a title and body text, then a row with two mfc.a buttons. The
         * first hh handler depends only on onDismiss and is rebuilt when that slot equals 4. The
         * second, me6, also captures the Context from hl.b, so it is rebuilt as well when
         * composer.h reports that Context as changed.
         */
        @JvmStatic
        fun contextActionDialogContent(changed: Int, onDismiss: a44, composer: c64) {
            composer.e0(440210372)
            var dirty = changed
            if ((changed and 6) == 0) {
                dirty = changed or (if (composer.h(onDismiss)) 4 else 2)
            }
            if (composer.S(dirty and 1, (dirty and 3) != 2)) {
                val context = composer.j(hl.b) as Context
                val columnPolicy = bi1.a(k75.e, jib.w, composer, 0)
                val compositeKeyHash = java.lang.Long.hashCode(composer.T)
                val localMap = composer.l()
                val base = q97.b
                val columnModifier = ai1.Y(composer, base)
                composer.g0()
                val inserting = composer.S
                val nodeFactory = wv5.j0
                if (inserting) {
                    composer.k(nodeFactory)
                } else {
                    composer.p0()
                }
                val setMeasurePolicy = nla.n
                sw6.T(setMeasurePolicy, composer, columnPolicy)
                val setLocalMap = nla.m
                sw6.T(setLocalMap, composer, localMap)
                val setKeyHash = nla.o
                sw6.T(setKeyHash, composer, compositeKeyHash)
                sw6.N(composer)
                val setModifier = nla.l
                sw6.T(setModifier, composer, columnModifier)
                val title = gu6.g0(2131886934, composer)
                val typography = puc.a
                val titleStyle = (composer.j(typography) as ouc).c
                luc.b(title, ild.g0(oya.b(base, 1.0f), 24.0f, 16.0f), 0L, 0L, 0L, null, 0L, 0, false, 0, 0, titleStyle,
                    false, composer, 48, 0, 458748)
                val body = gu6.g0(2131886929, composer)
                val bodyStyle = (composer.j(typography) as ouc).m
                luc.b(body, ild.h0(oya.b(base, 1.0f), 24.0f, 0.0f, 2), 0L, 0L, 0L, null, 0L, 0, false, 0, 0, bodyStyle,
                    false, composer, 48, 0, 458748)
                val endAlignment = jib.y
                val rowModifier = ild.j0(kt4(endAlignment), 0.0f, 4.0f, 8.0f, 4.0f, 1)
                val rowPolicy = h9a.a(v50(8.0f, py2(5.toByte())), jib.m, composer, 6)
                val rowKeyHash = java.lang.Long.hashCode(composer.T)
                val rowLocalMap = composer.l()
                val rowMaterialized = ai1.Y(composer, rowModifier)
                composer.g0()
                if (composer.S) {
                    composer.k(nodeFactory)
                } else {
                    composer.p0()
                }
                sw6.T(setMeasurePolicy, composer, rowPolicy)
                sw6.T(setLocalMap, composer, rowLocalMap)
                n4.n(rowKeyHash, composer, setKeyHash, composer)
                sw6.T(setModifier, composer, rowMaterialized)
                val dismissBits = dirty and 0xe
                val dismissChanged = dismissBits == 4
                var firstAction = composer.N()
                val empty = kn1.a
                if (dismissChanged || firstAction === empty) {
                    firstAction = hh(onDismiss, 13.toByte())
                    composer.m0(firstAction)
                }
                mfc.a(firstAction as a44, null, false, null, null, gy6.g, composer, 12582912, 126)
                val secondChanged = composer.h(context) or (dismissBits == 4)
                var secondAction = composer.N()
                if (secondChanged || secondAction === empty) {
                    secondAction = me6(onDismiss, context, 0.toByte())
                    composer.m0(secondAction)
                }
                mfc.a(secondAction as a44, null, false, null, null, gy6.h, composer, 12582912, 126)
                composer.q(true)
                composer.q(true)
            } else {
                composer.V()
            }
            val scope = composer.s()
            if (scope != null) {
                scope.d = n80(onDismiss, changed, 1.toByte())
            }
        }
    }
}
