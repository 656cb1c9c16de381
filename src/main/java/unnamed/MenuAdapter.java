/*
 * List adapter working in one of three modes fixed by the constructor used. Each mode binds its
 * own item and holder types, shows a text label and attaches a click listener that carries the
 * adapter and the item. items starts as the empty list and must be replaced with elements of the
 * mode's item type before binding.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public final class MenuAdapter extends BaseListAdapter
{
	/**
	 * Set to 0, 1 or 2 by the constructor. Every switch reads it, so the type argument of
	 * onCreateViewHolder plays no part.
	 */
	public final byte viewType;
	public final ClickHandler2 listener;
	public final LayoutInflater inflater;
	/**
	 * Elements must match the mode's item type, or the casts in onBindViewHolder fail.
	 */
	public List items;

	public MenuAdapter(HostActivity context, DispatchFunction3 listener) 
	{
		this.viewType = 0;
		this.listener = listener;
		
		LayoutInflater inflater = context.getLayoutInflater();
		this.inflater = inflater;
		
		this.items = EmptyList.INSTANCE;
	}

	public MenuAdapter(HostActivity context, DispatchLambda listener) 
	{
		this.viewType = 1;
		this.listener = listener;
		
		LayoutInflater inflater = context.getLayoutInflater();
		this.inflater = inflater;
		
		this.items = EmptyList.INSTANCE;
	}

	/**
	 * The byte parameter only tells this overload apart from the previous one; its value is not
	 * read.
	 */
	public MenuAdapter(HostActivity context, DispatchLambda listener, byte dummy) 
	{
		this.viewType = 2;
		this.listener = listener;
		
		LayoutInflater inflater = context.getLayoutInflater();
		this.inflater = inflater;
		
		this.items = EmptyList.INSTANCE;
	}

	@Override
	public final int getItemCount() 
	{
		switch(viewType){
			case 0:  
return items.size(); 
			case 1:  
return items.size(); 
			default:  
return items.size(); 
		}
	}

    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int i) 
	{
		switch(viewType){
			case 0:
				SimpleMenuItem menuItem = (SimpleMenuItem) items.get(i);
				
				SimpleViewHolder simpleHolder = (SimpleViewHolder) holder;
				ItemViewBinding b = simpleHolder.binding;
				
				b.textView.setText(menuItem.title);
				// Mode 0 passes the item with tag 2 and no position, while modes 1 and 2 also pass
				// the position, with tags 4 and 5.
				b.rootView.setOnClickListener(new ClickActionListener(
					this, 
					menuItem,
					(byte) 2 					
				));
				break;
			case 1:  
				ClimeResponse field = (ClimeResponse) items.get(i);
				ClimeViewHolder models = (ClimeViewHolder) holder;
				ItemViewBinding binding = models.binding;
				
				binding.textView.setText(field.title);
				binding.rootView.setOnClickListener(new DelegatingClickListener(
					this, 
					i, 
					field, 
					(byte) 4 
				));        
				break;
			default:
				ActionItem item = (ActionItem) items.get(i);
				
				ActionViewHolder action = (ActionViewHolder) holder;
				ItemViewBinding binding2 = action.binding;
				
				binding2.textView.setText(item.label);
				binding2.rootView.setOnClickListener(new DelegatingClickListener(
					this, 
					i, 
					item, 
					(byte) 5 
				));        
				break;
		}
    }
	
    @Override	
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int type) 
	{
		switch(viewType){ 
			case 0:
			{
				// The inflated root must be a TextView; the same view serves as both binding root
				// and text field.
				View view = inflater.inflate(2131493532, parent, false);
				SimpleViewHolder simpleHolder;
				if(view != null)
				{
					TextView textView = (TextView) view;
					simpleHolder = new SimpleViewHolder(new ItemViewBinding(textView, textView));
				}
				else
				{
					// The null branch reports the missing rootView; the holder stays null only if
					// that call returns.
					ErrorUtils.throwNullPointer("rootView");
					simpleHolder = null;
				}
				return simpleHolder;
			}

			case 1:
			{
				ItemViewBinding binding = ItemViewBinding.inflate(inflater, parent);
				return new ClimeViewHolder(binding);
			}

			default:
			{
				ItemViewBinding binding = ItemViewBinding.inflate(inflater, parent);
				return new ActionViewHolder(binding);
			}
		}
    }
}
