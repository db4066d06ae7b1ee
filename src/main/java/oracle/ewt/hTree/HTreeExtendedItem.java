package oracle.ewt.hTree;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * An item with an optional toggle icon and an optional state icon.
 */
public class HTreeExtendedItem extends HTreeItem
{
   /**
    * Used to indicate that the toggle icon should be used when the item
    * is selected.
    */
   static public final int TOGGLE_ONSELECTIONCHANGE = 0;
   /**
    * Used to indicate that the toggle icon should be used when the item
    * is expanded.
    */
   static public final int TOGGLE_ONEXPANSIONCHANGE = 1;

   private int     _icontogglestyle;
   private Image   _toggleicon;
   private Image   _stateicon;

   /**
    * Creates an extended item with a text label and an icon image.
    */
   public HTreeExtendedItem(String text, Image icon)
   {
      this(text, icon, null, TOGGLE_ONSELECTIONCHANGE);
   }


   /**
    * Creates an extended item with a text label, an image icon, and an
    * image toggle icon. The toggle icon is used when the item is selected
    * or expanded, and the normal icon otherwise.
    */
   public HTreeExtendedItem(String text,
                            Image icon,
                            Image toggleicon,
                            int toggleicon_type)
   {
      super(text, icon);

      _toggleicon = toggleicon;
      _icontogglestyle = toggleicon_type;
   }


   /**
    * Gets the edit bounds for the item, excluding the state icon area.
    */
   public Rectangle getEditBounds()
   {
      Rectangle bounds = super.getEditBounds();
      if (_stateicon != null)
      {
         int width = _stateicon.getWidth(this);
         bounds.x += width;
         bounds.width -= width;
      }
      return bounds;
   }


   /**
    * Returns the icon image. When an icon and a toggle icon are specified,
    * the styles should be no more than a single icon size, as only one can
    * be painted at a time.
    */
   public Image getIcon()
   {
      if (_toggleicon != null && isToggled())
         return _toggleicon;
      return super.getIcon();
   }

   /**
    * Returns the toggle icon setting. This can be <CODE>TOGGLE_ONSELECTIONCHANGE</CODE>
    * or <CODE>TOGGLE_ONEXPANSIONCHANGE</CODE>.
    */
   public int getIconToggleStyle()
   {
      return _icontogglestyle;
   }


   /**
    * Gets the preferred size of the item, including the state icon width.
    *
    */
   protected Dimension getPreferredSize(
   )
   {
      Dimension s = super.getPreferredSize();
      if (s != null && _stateicon != null)
         s.width += _stateicon.getWidth(this);
      return s;
   }


   /**
    * Gets the selected bounds for the item. This is the area painted
    * when the item is selected. With a toggle icon that follows the
    * selection, it is the whole item; otherwise the inherited bounds.
    */
   public Rectangle getSelectedBounds()
   {
      if (_toggleicon != null && _icontogglestyle == TOGGLE_ONSELECTIONCHANGE)
      {
         Dimension size = getSize();
         return new Rectangle(0, 0, size.width, size.height);
      }
      return super.getSelectedBounds();
   }


   /**
    * Returns the state icon image.
    *
    */
   public Image getStateIcon()
   {
      return _stateicon;
   }


   /**
    * Returns the image for the toggle icon, which should be the same
    * size as the normal icon.
    */
   public Image getToggleIcon()
   {
      return _toggleicon;
   }


   /**
    * Returns whether toggle icon should be used, based on
    * whether item is expanded or selected and the toggle
    * icon style setting.
    */
   public boolean isToggled()
   {
      if (getIconToggleStyle() == TOGGLE_ONEXPANSIONCHANGE)
         return isExpanded();
      else 
         return isSelected();
   }


   /**
    * Paints the state icon, if any, followed by the rest of the item.
    *
    */
   public void paint(
      Graphics g
   )
   {
      int stateim_width = 0;

      // Draw state icon and shift the rest of the item past it
      if (_stateicon != null)
      {
         Dimension size = getSize();
         Point loc = getLocation();
         int height = _stateicon.getHeight(this);
         stateim_width = _stateicon.getWidth(this);
         g.drawImage(_stateicon,
            loc.x, loc.y + (size.height-height)/2, this);
         g.translate(stateim_width, 0);
      }

      // Paint
      super.paint(g);

      // Translate back
      if (stateim_width != 0)
         g.translate(-stateim_width, 0);
   }

   protected void repaintIcon()
   {
      Image icon = getIcon();
      if (icon == null)
         repaint();
      else
      {
         int start = 0;
         if (_stateicon != null)
            start = _stateicon.getWidth(this);
         repaint(start, 0, icon.getWidth(this), getSize().height);
      }
   }


   protected void repaintStateIcon()
   {
      if (_stateicon == null)
         repaint();
      else
         repaint(0, 0, _stateicon.getWidth(this), _stateicon.getHeight(this));
   }


   /**
    * Sets the expanded state of the item which controls whether the
    * children of the item are shown.
    */
   public void setExpanded(boolean expand, boolean fire, boolean user)
   {
      super.setExpanded(expand, fire, user);
      if (_toggleicon != null && _icontogglestyle == TOGGLE_ONEXPANSIONCHANGE)
         repaintIcon();
   }


   /**
    * Sets the toggle style for the icon, either
    * <CODE>TOGGLE_ONSELECTIONCHANGE</CODE> or <CODE>TOGGLE_ONEXPANSIONCHANGE</CODE>.
    */
   public void setIconToggleStyle(int toggleicon_type)
   {
      _icontogglestyle = toggleicon_type;
   }


   /**
    * Sets the state icon image, which appears before the normal icon
    * on the far left of the item.
    */
   public void setStateIcon(Image stateicon)
   {
      _stateicon = stateicon;
      if (!remeasure())
         repaintStateIcon();
   }


   /**
    * Sets the toggle icon image.
    */
   public void setToggleIcon(Image toggleicon)
   {
      _toggleicon = toggleicon;
      if (isToggled())
         repaintIcon();
   }
}
