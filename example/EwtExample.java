/*
 * Builds a Frame holding an editable, multi-select HTree and a row of three EWT buttons, and
 * prints to standard output each event they send. main picks the look and feel first, before any
 * component is created. It then fills the tree, attaches a listener for each kind of event, and
 * lays the tree and button panel into the Frame before showing it. Closing the window ends the
 * process.
 */
import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import oracle.ewt.UIManager;
import oracle.ewt.button.DefaultableButton;
import oracle.ewt.button.EwtButton;
import oracle.ewt.button.PulsingButton;
import oracle.ewt.button.PulsingButtonEvent;
import oracle.ewt.button.PulsingButtonListener;
import oracle.ewt.button.TextContent;
import oracle.ewt.hTree.HTree;
import oracle.ewt.hTree.HTreeEditListener;
import oracle.ewt.hTree.HTreeEvent;
import oracle.ewt.hTree.HTreeItem;
import oracle.ewt.hTree.HTreeSelectionListener;
import oracle.ewt.laf.oracle.OracleLookAndFeel;

/**
 * Shows EWT's tree and buttons in a Frame, printing what they send.
 * Run with the argument "oracle" for the Oracle look and feel.
 */
public class EwtExample
{
  public static void main(String[] args)
  {
    // The length check keeps args[0] from being read when no argument is given; any other argument
    // keeps UIManager's default, GenericLookAndFeel.
    if ((args.length > 0) && args[0].equals("oracle"))
    {
      UIManager.setLookAndFeel(new OracleLookAndFeel());
    }

    final HTree tree = new HTree();

    tree.setLineStyle(HTree.SHOW_LINES | HTree.SHOW_ROOTLINES);
    tree.setButtonStyle(HTree.SHOW_BUTTONS | HTree.SHOW_ROOTBUTTONS);
    tree.setEditable(true);
    tree.setMultipleMode(true);
    // Makes three folders of three items each, and gives only the first item of each folder a
    // leaf; for example, Folder 2 holds Item 2.1 (with Leaf 2.1.1), Item 2.2 and Item 2.3, which
    // makes 15 items in all.
    for (int i = 1; i <= 3; i++)
    {
      HTreeItem folder = new HTreeItem("Folder " + i, null);

      tree.addItem(null, folder);
      for (int j = 1; j <= 3; j++)
      {
        HTreeItem child = new HTreeItem("Item " + i + "." + j, null);

        tree.addItem(folder, child);
        if (j == 1)
        {
          tree.addItem(child, new HTreeItem("Leaf " + i + ".1.1", null));
        }
      }
    }
    // Expands only the first top-level folder, so its items show at start while the others stay
    // collapsed.
    tree.getFirstRootChild().setExpanded(true);

    tree.addActivateListener(e -> System.out.println("activated " + _label(e)));
    tree.addSelectionListener(new HTreeSelectionListener()
    {
      public void hTreeSelectionChanged(HTreeEvent e)
      {
        // Prints a count rather than a label, since multiple mode lets several items be selected
        // at once.
        System.out.println("selected " + tree.getSelectedItemCount()
                           + " item(s)");
      }

      // Left empty because only finished selection changes are reported.
      public void hTreeSelectionChanging(HTreeEvent e)
      {
      }
    });
    tree.addEditListener(new HTreeEditListener()
    {
      public void hTreeItemEditing(HTreeEvent e)
      {
        System.out.println("editing " + _label(e));
      }

      public void hTreeItemEdited(HTreeEvent e)
      {
        System.out.println("edited " + _label(e));
      }

      public void hTreeItemEditCancelled(HTreeEvent e)
      {
        System.out.println("edit cancelled " + _label(e));
      }
    });

    EwtButton button = new EwtButton("Push me");
    DefaultableButton ok = new DefaultableButton("OK");
    PulsingButton pulse = new PulsingButton(new TextContent("Hold me"),
      () -> System.out.println("pulse"));

    button.addActionListener(e -> System.out.println("action: Push me"));
    ok.addActionListener(e -> System.out.println("action: OK"));
    // Marks OK as the default button among the three.
    ok.setDefault(true);
    pulse.addPulsingButtonListener(new PulsingButtonListener()
    {
      public void pulseStartPulsing(PulsingButtonEvent e)
      {
        System.out.println("pulsing started");
      }

      public void pulseEndPulsing(PulsingButtonEvent e)
      {
        System.out.println("pulsing ended");
      }
    });

    Panel buttons = new Panel();

    buttons.add(button);
    buttons.add(ok);
    buttons.add(pulse);

    Frame frame = new Frame("EWT example");

    frame.add(tree, BorderLayout.CENTER);
    frame.add(buttons, BorderLayout.SOUTH);
    // Without this handler, closing an AWT Frame's window does nothing, so the program could not
    // be ended from its window.
    frame.addWindowListener(new WindowAdapter()
    {
      public void windowClosing(WindowEvent e)
      {
        System.exit(0);
      }
    });
    frame.setSize(320, 360);
    frame.setVisible(true);
  }

  /**
   * Gives the label of the item that the tree event carries, shared by the activate and edit
   * messages.
   */
  private static String _label(HTreeEvent e)
  {
    return (e.getItem().getLabel());
  }
}
