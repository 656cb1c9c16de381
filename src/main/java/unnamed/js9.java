/*
 * Abstract base with four hooks left to subclasses. Its shared step c reports a finished holder to
 * the RecyclerView reached through listener a; there the holder's view is removed only when the
 * child helper allows it, and a removed holder is passed to the recycler.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Objects;

public abstract class js9
{
	public byte c;
	public short e;
	public short f;
	public ArrayList b = null;
	public cs9 a;
	public byte d;

	public abstract boolean a(ct9 previousHolder, ct9 nextHolder, pn7 preInfo, pn7 postInfo);

	public abstract void e();

	public abstract boolean f();

	public static void b(ct9 holder)
	{
		int flags = holder.j;

		if (!holder.h() && (flags & 4) == 0)
		{
			holder.b();
		}
	}

	public final void c(ct9 holder)
	{
		cs9 listener = this.a;
		if (listener != null)
		{
			RecyclerView recyclerView = listener.a;
			View view = holder.a;

			holder.p(true);
			if (holder.h != null && holder.i == null)
				holder.h = null;

			holder.i = null;
			// Holders with flag bit 16 set skip the removal entirely.
			if ((holder.j & 16) == 0)
			{
				w54 recycler = recyclerView.c;
				recyclerView.m0();
				ea1 fixer = recyclerView.f;
				da1 cb = fixer.b;
				um6 childHelper = fixer.a;
				boolean removed;
				// d is a reentrancy state: 1 inside a removal of view e, 2 inside this check; the
				// finally resets it to 0 so an exception cannot leave it set.
				switch (fixer.d)
				{
					case 1:
						if (fixer.e != view)
						{
							ThrowHelper.throwIllegalState("Cannot call removeViewIfHidden within removeView(At) for a different view");
							return;
						}
						removed = false;
						break;
					case 2:
						ThrowHelper.throwIllegalState("Cannot call removeViewIfHidden within removeViewIfHidden");
						return;
					default:
						try
						{
							fixer.d = (byte) 2;
							int index = ((RecyclerView) childHelper.a).indexOfChild(view);
							// -1 means the view is not a child, so it counts as removed after
							// j(view).
							if (index == -1)
							{
								fixer.j(view);
								removed = true;
							}
							else if (cb.d(index))
							{
								cb.f(index);
								fixer.j(view);
								childHelper.o(index);
								removed = true;
							}
							else
								removed = false;
						}
						finally
						{
							fixer.d = (byte) 0;
						}
						break;
				}
				if (removed)
				{
					ct9 viewHolder = RecyclerView.M(view);
					recycler.p(viewHolder);
					recycler.m(viewHolder);
					if (RecyclerView.U0)
					{
						Objects.toString(view);
						recyclerView.toString();
					}
				}
				// m0 and o0 bracket the removal; o0 receives true when nothing was removed.
				recyclerView.o0(!removed);
				if (!removed && holder.l())
					recyclerView.removeDetachedView(view, false);
			}
		}
	}

	public abstract void d(ct9 holder);
}
