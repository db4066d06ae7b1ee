/*
 * Builds a small tree before each test and checks its structure, expansion, selection, keyboard
 * movement, editing, layout, painting and scrolling. The rule runs set-up, test and clean-up on
 * the event thread, so TestSupport's helpers run their work inline and no paint falls between a
 * change and its check. Each listener kind is attached in build and appends "kind label" to _got;
 * selection events carry no item and show as "changing null" and "changed null". Items are reached
 * on screen through _clickItem, which turns an item's location into component coordinates by
 * adding the canvas origin.
 */
package oracle.ewt.hTree;

import static oracle.ewt.TestSupport.click;
import static oracle.ewt.TestSupport.onEventThread;
import static oracle.ewt.TestSupport.paint;
import static oracle.ewt.TestSupport.rgb;
import static oracle.ewt.TestSupport.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Scrollbar;
import java.awt.TextField;
import java.awt.event.AdjustmentEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;

import oracle.ewt.ColorScheme;
import oracle.ewt.LookAndFeel;
import oracle.ewt.TestSupport;
import oracle.ewt.UIManager;
import oracle.ewt.event.Cancelable;
import oracle.ewt.scrolling.ScrollableException;

/**
 * The tree a b c at the root, a holding a1 (holding a11) and a2, b holding
 * b1, shown with root buttons.
 */
public class HTreeTest
{
  @Rule
  public TestRule eventThread = TestSupport.eventThreadRule();

  @Before
  public void build()
  {
    _tree = new HTree();
    _a = _add(null, "a");
    _b = _add(null, "b");
    _c = _add(null, "c");
    _a1 = _add(_a, "a1");
    _a11 = _add(_a1, "a11");
    _a2 = _add(_a, "a2");
    _b1 = _add(_b, "b1");
    // With root buttons, even root items get a button column to their left, which the layout test
    // sees as one extra indent.
    _tree.setButtonStyle(HTree.SHOW_BUTTONS | HTree.SHOW_ROOTBUTTONS);
    _tree.addExpansionListener(new HTreeExpansionListener()
    {
      public void hTreeItemExpanding(HTreeEvent e)
      {
        _event("expanding", e);
      }

      public void hTreeItemExpanded(HTreeEvent e)
      {
        _event("expanded", e);
      }

      public void hTreeItemCollapsing(HTreeEvent e)
      {
        _event("collapsing", e);
      }

      public void hTreeItemCollapsed(HTreeEvent e)
      {
        _event("collapsed", e);
      }
    });
    _tree.addSelectionListener(new HTreeSelectionListener()
    {
      public void hTreeSelectionChanged(HTreeEvent e)
      {
        _event("changed", e);
      }

      public void hTreeSelectionChanging(HTreeEvent e)
      {
        _event("changing", e);
      }
    });
    _tree.addEditListener(new HTreeEditListener()
    {
      public void hTreeItemEditing(HTreeEvent e)
      {
        _event("editing", e);
      }

      public void hTreeItemEdited(HTreeEvent e)
      {
        _event("edited", e);
      }

      public void hTreeItemEditCancelled(HTreeEvent e)
      {
        _event("cancelled", e);
      }
    });
    _tree.addActivateListener(e -> _event("activate", e));

    // -- Laid out before it is shown, without a font, as a caller may --
    _tree.getVisibleItemCount();
    // Shown at 150 by 200; the scrolling tests depend on the 200-pixel height.
    _frame = TestSupport.show(_tree, 150, 200);
  }

  @After
  public void dispose()
  {
    onEventThread(() -> _frame.dispose());
    UIManager.setLookAndFeel(null);
  }

  @Test
  public void buildsAtTheRootUnderParentsBeforeSiblingsAndInOrder()
  {
    HTreeItem a0 = new HTreeItem("a0", null);
    HTreeItem bb = new HTreeItem("bb", null);

    // With a null parent and a sibling, a0 goes into the sibling's parent, a, just before a1.
    _tree.addItem(null, a0, _a1);
    // With a comparator, bb lands among the root items in label order, between b and c.
    _tree.addItem(null, bb, (a, b) -> ((HTreeItem) a).getLabel()
                                        .compareTo(((HTreeItem) b).getLabel()));

    // 7 built plus 2 added.
    assertEquals(9, _tree.getItemCount());
    assertEquals("a b bb c", _labels(_tree.getRootChildren()));
    assertEquals("a0 a1 a2", _labels(_a.getChildren()));
    assertEquals(3, _a.getChildCount());
    assertEquals(2, _a11.getDepth());
    assertEquals(0, _c.getDepth());
    // The enumeration is depth first, each parent before its children; started at a1, it includes
    // a1 itself.
    assertEquals("a a0 a1 a11 a2 b b1 bb c",
                 _labels(_tree.getEnumeration(null)));
    assertEquals("a1 a11", _labels(_tree.getEnumeration(_a1)));

    try
    {
      // a1 already belongs to the tree, so adding it again under b is refused.
      _tree.addItem(_b, _a1);
      fail();
    }
    catch (IllegalArgumentException e)
    {
    }
    try
    {
      // a is not in this new tree, so it cannot be a parent there.
      new HTree().addItem(_a, new HTreeItem("x", null));
      fail();
    }
    catch (IllegalArgumentException e)
    {
    }
  }

  @Test
  public void removesReparentsSortsAndEmpties()
  {
    // Removing a1 takes its subtree with it: 7 less a1 and a11 leaves 5, and a11 no longer has a
    // tree.
    _tree.removeItem(_a1);
    assertEquals(5, _tree.getItemCount());
    assertEquals("a a2 b b1 c", _labels(_tree.getEnumeration(null)));
    assertNull(_a11.getTree());

    // Moves b1 under c, then c to the root just before a.
    _tree.reparentItem(_b1, _c, null);
    _tree.reparentItem(_c, null, _a);
    assertEquals("c b1 a a2 b", _labels(_tree.getEnumeration(null)));

    // Reverse label order, applied to the root children only.
    _tree.sortItem(null, (a, b) -> ((HTreeItem) b).getLabel()
                                     .compareTo(((HTreeItem) a).getLabel()));
    assertEquals("c b a", _labels(_tree.getRootChildren()));

    try
    {
      // Removing an item that belongs to another tree throws.
      new HTree().removeItem(_a);
      fail();
    }
    catch (IllegalArgumentException e)
    {
    }

    _tree.removeAll();
    assertEquals(0, _tree.getItemCount());
    assertEquals(0, _tree.getRootChildren().length);
  }

  @Test
  public void expandsAndCollapsesByCallKeysDoubleClickAndButton()
  {
    // One-argument setExpanded records no events, so _got below starts with the click; open a
    // shows a, a1, a2, b, c.
    _a.setExpanded(true);
    assertEquals(5, _tree.getVisibleItemCount());

    // Clicking b selects it, the changing and changed pair; Right expands it and Left collapses
    // it, each with its before and after events.
    _clickItem(_b, 5, 0, 1);
    type(_tree, KeyEvent.VK_RIGHT);
    assertTrue(_b.isExpanded());
    type(_tree, KeyEvent.VK_LEFT);
    assertFalse(_b.isExpanded());
    assertEquals(List.of("changing null", "changed null", "expanding b",
                         "expanded b", "collapsing b", "collapsed b"),
                 _got);

    // Clicking c moves the selection off b, then a double click on b expands it.
    _clickItem(_c, 5, 0, 1);
    _clickItem(_b, 5, 0, 2);
    assertTrue(_b.isExpanded());

    // Half an indent left of a's location is a's button; clicking it collapses a, leaving a, b,
    // b1, c visible.
    _clickItem(_a, -_tree.getIndentWidth() / 2, 0, 1);
    assertFalse(_a.isExpanded());
    assertEquals(4, _tree.getVisibleItemCount());
  }

  @Test
  public void cancelledExpansionChangesNothingAndCollapsingDeselects()
  {
    _tree.setMultipleMode(true);
    _a.setExpanded(true);
    _a1.setExpanded(true);
    // With false the selection is set quietly: _got below holds no selection events.
    _tree.setSelectedItems(new HTreeItem[] { _a11, _a2, _b }, 3, false);

    // Added after build's listener, so the expanding event is recorded before this one cancels it.
    _tree.addExpansionListener(new HTreeExpansionListener()
    {
      public void hTreeItemExpanding(HTreeEvent e)
      {
        ((Cancelable) e).cancel();
      }

      public void hTreeItemExpanded(HTreeEvent e)
      {
      }

      public void hTreeItemCollapsing(HTreeEvent e)
      {
      }

      public void hTreeItemCollapsed(HTreeEvent e)
      {
      }
    });
    // Unlike the one-argument calls above, this form sends the expanding event that gets
    // cancelled.
    _b.setExpanded(true, true, false);
    assertFalse(_b.isExpanded());
    assertEquals(List.of("expanding b"), _got);

    // Collapsing a deselects its now hidden descendants and keeps b.
    _a.setExpanded(false, true, false);
    assertFalse(_a11.isSelected());
    assertFalse(_a2.isSelected());
    assertArrayEquals(new HTreeItem[] { _b }, _tree.getSelectedItems());
  }

  @Test
  public void clickSelectsOneAndModifiersToggleOrSelectTheRange()
  {
    _a.setExpanded(true);
    _clickItem(_b, 5, 0, 1);
    _clickItem(_c, 5, 0, 1);
    // In single mode a plain click replaces the selection.
    assertArrayEquals(new HTreeItem[] { _c }, _tree.getSelectedItems());

    _tree.setMultipleMode(true);
    _clickItem(_a1, 5, InputEvent.CTRL_MASK, 1);
    _clickItem(_a, 5, InputEvent.CTRL_MASK, 1);
    // Ctrl-clicks add to the selection, which comes back in tree order rather than click order.
    assertArrayEquals(new HTreeItem[] { _a, _a1, _c },
                      _tree.getSelectedItems());
    // Ctrl-clicking the selected c removes it, leaving a and a1.
    _clickItem(_c, 5, InputEvent.CTRL_MASK, 1);
    assertEquals(2, _tree.getSelectedItemCount());

    _clickItem(_a1, 5, 0, 1);
    // Shift-click selects the visible run from a1 down to b, replacing the set built with ctrl.
    _clickItem(_b, 5, InputEvent.SHIFT_MASK, 1);
    assertArrayEquals(new HTreeItem[] { _a1, _a2, _b },
                      _tree.getSelectedItems());
  }

  @Test
  public void setSelectedItemsAndDeselectAllWithCancellableEvents()
  {
    _tree.setSelectedItems(new HTreeItem[] { _c, _a }, 2, true);
    // Returned in tree order, a before c, whatever the array order.
    assertArrayEquals(new HTreeItem[] { _a, _c }, _tree.getSelectedItems());
    assertEquals(List.of("changing null", "changed null"), _got);

    _tree.deselectAll();
    assertEquals(0, _tree.getSelectedItemCount());

    _tree.addSelectionListener(new HTreeSelectionListener()
    {
      public void hTreeSelectionChanged(HTreeEvent e)
      {
      }

      public void hTreeSelectionChanging(HTreeEvent e)
      {
        ((Cancelable) e).cancel();
      }
    });
    // The cancelling listener stops both a call and a click from selecting anything.
    _tree.setSelectedItems(new HTreeItem[] { _b }, 1, true);
    _clickItem(_c, 5, 0, 1);
    assertEquals(0, _tree.getSelectedItemCount());
  }

  @Test
  public void keysMoveTheSelectionAndScrollItIntoView()
  {
    for (int i = 0; i < 20; i++)
    {
      _add(_c, "c" + i);
    }
    // With c open there are 23 rows, a, b, c and c's 20 children, more than the 200-pixel view
    // holds.
    _c.setExpanded(true);
    _clickItem(_a, 5, 0, 1);

    type(_tree, KeyEvent.VK_DOWN);
    type(_tree, KeyEvent.VK_DOWN);
    assertArrayEquals(new HTreeItem[] { _c }, _tree.getSelectedItems());
    type(_tree, KeyEvent.VK_UP);
    assertTrue(_b.isSelected());

    type(_tree, KeyEvent.VK_END);
    HTreeItem last = _c.getLastChild();
    assertTrue(last.isSelected());
    // End selects the last row and scrolls until its bottom meets the view's bottom at 200.
    assertEquals(200, last.getLocation().y + last.getSize().height
                        + _tree.getCanvasOrigin().y);

    // rows is how many whole rows fit in 200 pixels; Page Up moves rows - 1 up from c19.
    int rows = 200 / last.getSize().height;
    type(_tree, KeyEvent.VK_PAGE_UP);
    assertTrue(_c.getChildren()[19 - (rows - 1)].isSelected());

    type(_tree, KeyEvent.VK_HOME);
    assertTrue(_a.isSelected());
    // Home selects the first row and scrolls back to the top.
    assertEquals(0, _tree.getCanvasOrigin().y);

    type(_tree, KeyEvent.VK_PAGE_DOWN);
    // From a, row 0, Page Down lands on row rows - 1; taking 3 off for a, b and c gives its index
    // among c's children.
    assertTrue(_c.getChildren()[(rows - 1) - 3].isSelected());

    // -- With the focused item removed, Down starts from the top --
    _tree.removeItem(_c.getChildren()[(rows - 1) - 3]);
    type(_tree, KeyEvent.VK_DOWN);
    assertArrayEquals(new HTreeItem[] { _a }, _tree.getSelectedItems());
  }

  @Test
  public void doubleClickOrActivateReachesActivateListeners()
  {
    _clickItem(_c, 5, 0, 1);
    // The first click selects c; the double click activates it without a second selection pair.
    _clickItem(_c, 5, 0, 2);
    // activate reaches listeners even for a2, hidden under its collapsed parent.
    _a2.activate();
    assertEquals(List.of("changing null", "changed null", "activate c",
                         "activate a2"), _got);
  }

  @Test
  public void editsTheLabelInPlace()
  {
    _tree.setEditable(true);
    // The first click selects b; a second on the selected item starts editing it.
    _clickItem(_b, 5, 0, 1);
    _clickItem(_b, 5, 0, 1);
    // The editor is a TextField added as the tree's only child; the later "sea" commit shows that
    // the same one serves later edits.
    TextField editor = (TextField) _tree.getComponent(0);

    assertSame(_b, _tree.getEditItem());
    assertEquals("b", editor.getText());
    Rectangle bounds = editor.getBounds();
    // The editor starts at the item's x.
    assertEquals(_b.getLocation().x, bounds.x);

    editor.setText("bee");
    // Committing renames the item, fires edited with the new label and removes the editor.
    _tree.commitEdit();
    assertEquals("bee", _b.getLabel());
    assertEquals(0, _tree.getComponentCount());

    _b.edit();
    editor.setText("gone");
    // cancelEdit and Escape both fire cancelled and keep the label.
    _tree.cancelEdit();
    _b.edit();
    editor.setText("gone");
    type(_tree, KeyEvent.VK_ESCAPE);
    assertEquals("bee", _b.getLabel());
    assertNull(_tree.getEditItem());

    _c.edit();
    editor.setText("sea");
    // Clicking another item commits the pending edit before the selection moves: "edited sea",
    // then the selection pair.
    _clickItem(_a, 5, 0, 1);
    assertEquals("sea", _c.getLabel());
    assertEquals(List.of("changing null", "changed null", "editing b",
                         "edited bee", "editing bee", "cancelled bee",
                         "editing bee", "cancelled bee", "editing c",
                         "edited sea", "changing null", "changed null"),
                 _got);
  }

  @Test
  public void editingIsOnlyForEditableTreesAndCanBeCancelled()
  {
    _clickItem(_b, 5, 0, 1);
    _clickItem(_b, 5, 0, 1);
    // Not editable, so a second click on the selected b starts nothing.
    assertNull(_tree.getEditItem());

    _tree.setEditable(true);
    _tree.addEditListener(new HTreeEditListener()
    {
      public void hTreeItemEditing(HTreeEvent e)
      {
        ((Cancelable) e).cancel();
      }

      public void hTreeItemEdited(HTreeEvent e)
      {
      }

      public void hTreeItemEditCancelled(HTreeEvent e)
      {
      }
    });
    // A cancelled editing event leaves no edit item and adds no editor.
    _b.edit();
    assertNull(_tree.getEditItem());
    assertEquals(0, _tree.getComponentCount());
  }

  @Test
  public void laysItemsOutStackedAndIndentedAndHitTestsThem()
  {
    _a.setExpanded(true);
    _a1.setExpanded(true);
    // With a and a1 open: a, a1, a11, a2, b, c.
    assertEquals(6, _tree.getVisibleItemCount());

    int indent = _tree.getIndentWidth();
    int height = _a.getSize().height;
    HTreeItem[] order = { _a, _a1, _a11, _a2, _b, _c };
    for (int i = 0; i < order.length; i++)
    {
      Point location = order[i].getLocation();

      // Each depth level adds an indent and the root button column adds one more, so a11 at depth
      // 2 sits at 3 indents; rows stack one item height apart.
      assertEquals(indent * (1 + order[i].getDepth()), location.x);
      assertEquals(i * height, location.y);
    }

    Point a11 = _a11.getLocation();
    // getItemAt hits only inside an item, so one pixel left of a11 finds nothing; getItemAtY takes
    // the whole row down to its last pixel and finds nothing past the sixth row.
    assertSame(_a11, _tree.getItemAt(a11.x + 1, a11.y + 1));
    assertNull(_tree.getItemAt(a11.x - 1, a11.y + 1));
    assertSame(_a11, _tree.getItemAtY(a11.y + height - 1));
    assertNull(_tree.getItemAtY(6 * height));

    // 15 'M' widths make the text column of the preferred width.
    int column = _tree.getFontMetrics(_tree.getFont()).charWidth('M') * 15;
    _tree.setPreferredItemsOnScreen(4);
    _tree.setPreferredLevelsOnScreen(2);
    // Width is the preferred levels in indents plus that column; height is the preferred item
    // count in rows.
    assertEquals(new Dimension(2 * indent + column, 4 * height),
                 _tree.getPreferredSize());

    // -- An item without a label is measured, a row high --
    assertEquals(height, _add(null, null).getSize().height);
  }

  @Test
  public void paintsItemsSelectionLinesAndButtonsInTheSchemeColours()
  {
    // A new 8 by 8 image is all black, so the painted icon reads 0.
    HTreeItem d = new HTreeItem("d", new BufferedImage(
                                       8, 8, BufferedImage.TYPE_INT_RGB));

    _tree.addItem(null, d);
    _tree.setSelectedItems(new HTreeItem[] { _b }, 1, false);
    Point b = _b.getLocation();
    Point c = _c.getLocation();
    int height = _b.getSize().height;
    int background = _tree.getBackground().getRGB() & 0xffffff;
    int foreground = _tree.getForeground().getRGB() & 0xffffff;
    int highlight = _tree.getUIDefaults().getColor(LookAndFeel.TEXT_HIGHLIGHT)
                      .getRGB() & 0xffffff;

    // -- Buttons but no lines --
    BufferedImage image = paint(_tree);
    // b is selected, so its interior shows the highlight colour.
    assertEquals(highlight, rgb(image, b.x + 1, b.y + 1));
    assertEquals(0, rgb(image, d.getLocation().x + 4,
                        d.getLocation().y + height / 2));
    // With buttons and no lines, the point just left of c is background, while the matching point
    // beside b shows the grey of b's button box.
    assertEquals(background, rgb(image, c.x - 3, c.y + height / 2));
    assertEquals(0x808080, rgb(image, b.x - 13, b.y + (height - 9) / 2));

    // -- Lines, and the scheme's highlight --
    _tree.setLineStyle(HTree.SHOW_LINES | HTree.SHOW_ROOTLINES);
    // The scheme's highlight replaces the look's, and lines now cross the point left of c in the
    // foreground.
    ColorScheme scheme = new ColorScheme();
    scheme.put(LookAndFeel.TEXT_HIGHLIGHT, Color.red);
    _tree.setColorScheme(scheme);

    image = paint(_tree);
    assertEquals(0xff0000, rgb(image, b.x + 1, b.y + 1));
    assertEquals(foreground, rgb(image, c.x - 3, c.y + height / 2));

    _tree.setButtonStyle(0);
    image = paint(_tree);
    // Button style 0 takes the button box away.
    assertNotEquals(0x808080, rgb(image, b.x - 13, b.y + (height - 9) / 2));
  }

  @Test
  public void scrollsWithMakeVisibleAndAnAttachedScrollbar() throws Exception
  {
    Scrollbar bar = new Scrollbar(Scrollbar.VERTICAL, 0, 20, 0, 100);

    for (int i = 0; i < 20; i++)
    {
      _add(_c, "c" + i);
    }
    HTreeItem last = _c.getLastChild();

    // makeVisible opens c and scrolls until the last row's bottom meets the 200-pixel view bottom.
    _tree.makeVisible(last);
    int height = last.getSize().height;
    int origin = _tree.getCanvasOrigin().y;
    assertEquals(200, last.getLocation().y + height + origin);

    // -- Attached to the shown tree, the bar shows it at once --
    _tree.attachVAdjustable(bar);
    // 23 rows in all; the value counts rows scrolled off, rounded up, since (-origin + height - 1)
    // / height is the ceiling of -origin / height.
    assertEquals(23, bar.getMaximum());
    assertEquals((-origin + height - 1) / height, bar.getValue());

    // makeVisible also opens a11's collapsed ancestors and scrolls it wholly into view.
    _tree.makeVisible(_a11);
    assertTrue(_a.isExpanded() && _a1.isExpanded());
    int a11 = _a11.getLocation().y + _tree.getCanvasOrigin().y;
    assertTrue(a11 >= 0 && a11 + height <= 200);

    // -- The bar's end shows the last row whole --
    _scroll(bar, bar.getMaximum() - bar.getVisibleAmount());
    // Bar values count rows: its end shows the last row whole, and 3 puts the origin three rows
    // up.
    assertEquals(200, last.getLocation().y + height +
                      _tree.getCanvasOrigin().y);
    _scroll(bar, 3);
    assertEquals(-3 * height, _tree.getCanvasOrigin().y);

    // -- Collapsed, the canvas fits: the origin comes back to its top --
    _c.setExpanded(false);
    // Collapsing c leaves 3 rows, fewer than fit, so after validate the origin and the bar are
    // back at 0.
    _tree.validate();
    assertEquals(0, _tree.getCanvasOrigin().y);
    assertEquals(0, bar.getValue());

    try
    {
      // A second vertical bar while one is attached throws ScrollableException, as does detaching
      // a bar that is no longer attached.
      _tree.attachVAdjustable(new Scrollbar());
      fail();
    }
    catch (ScrollableException e)
    {
    }
    _tree.detachAdjustable(bar);
    try
    {
      _tree.detachAdjustable(bar);
      fail();
    }
    catch (ScrollableException e)
    {
    }
  }

  @Test
  public void extendedItemTogglesItsIconAndDrawsItsStateIconFirst()
  {
    Image icon = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
    Image toggle = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
    BufferedImage state = new BufferedImage(6, 6, BufferedImage.TYPE_INT_RGB);
    // One item toggles its icon on selection, the other on expansion.
    HTreeExtendedItem selecting = new HTreeExtendedItem(
      "s", icon, toggle, HTreeExtendedItem.TOGGLE_ONSELECTIONCHANGE);
    HTreeExtendedItem expanding = new HTreeExtendedItem(
      "e", icon, toggle, HTreeExtendedItem.TOGGLE_ONEXPANSIONCHANGE);

    _tree.addItem(null, selecting);
    _tree.addItem(null, expanding);
    _tree.addItem(expanding, new HTreeItem("e1", null));

    selecting.setSelected(true);
    expanding.setSelected(true);
    // Selected, only the selection-toggling item shows the toggle icon; the other switches only
    // once expanded.
    assertSame(toggle, selecting.getIcon());
    assertSame(icon, expanding.getIcon());
    expanding.setExpanded(true);
    assertSame(toggle, expanding.getIcon());

    Dimension plain = selecting.getSize();
    Graphics g = state.getGraphics();
    g.setColor(Color.green);
    g.fillRect(0, 0, 6, 6);
    selecting.setStateIcon(state);
    // The 6-pixel state icon widens the item by 6, and the edit bounds start after the 8-pixel
    // icon and the state icon together.
    assertEquals(plain.width + 6, selecting.getSize().width);
    assertEquals(8 + 6, selecting.getEditBounds().x);

    Point location = selecting.getLocation();
    // The state icon is drawn first, at the item's left edge and centred in the row, so its green
    // shows at location.x.
    assertEquals(0x00ff00, rgb(paint(_tree), location.x,
                               location.y + (plain.height - 6) / 2));
  }

  /**
   * Scrollbar.setValue sends no AdjustmentEvent, so one is dispatched by hand to reach the tree.
   */
  private static void _scroll(Scrollbar bar, int value)
  {
    bar.setValue(value);
    onEventThread(() -> bar.dispatchEvent(new AdjustmentEvent(
      bar, AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED, AdjustmentEvent.TRACK,
      value)));
  }

  private HTreeItem _add(HTreeItem parent, String label)
  {
    // No icon; a null parent puts the item at the root.
    HTreeItem item = new HTreeItem(label, null);

    _tree.addItem(parent, item);
    return (item);
  }

  private void _clickItem(HTreeItem item, int dx, int modifiers, int clicks)
  {
    // validate first so the location is current; the canvas location plus the origin gives
    // component coordinates, 2 pixels down lands inside the row, and dx reaches sideways, negative
    // for the item's button.
    _tree.validate();
    Point location = item.getLocation();
    Point origin = _tree.getCanvasOrigin();

    click(_tree, location.x + origin.x + dx, location.y + origin.y + 2,
          modifiers, clicks);
  }

  private void _event(String name, HTreeEvent e)
  {
    // Selection events carry no item and print as null.
    _got.add(name + " " + ((e.getItem() == null) ? null
                                                  : e.getItem().getLabel()));
  }

  private static String _labels(HTreeItem[] items)
  {
    return (_labels(List.of(items).iterator()));
  }

  private static String _labels(Enumeration items)
  {
    List<HTreeItem> list = new ArrayList<HTreeItem>();

    while (items.hasMoreElements())
    {
      list.add((HTreeItem) items.nextElement());
    }
    return (_labels(list.iterator()));
  }

  /**
   * Joins the labels with single spaces, in the order given.
   */
  private static String _labels(java.util.Iterator<HTreeItem> items)
  {
    StringBuilder labels = new StringBuilder();

    while (items.hasNext())
    {
      labels.append((labels.length() > 0) ? " " : "")
            .append(items.next().getLabel());
    }
    return (labels.toString());
  }

  private HTree _tree;
  private Frame _frame;
  private HTreeItem _a, _b, _c, _a1, _a11, _a2, _b1;
  private List<String> _got = new ArrayList<String>();
}
