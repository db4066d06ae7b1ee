package oracle.ewt.button;

import static org.junit.Assert.assertEquals;

import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class EwtButtonTest
{
  @Before
  public void show() throws Exception
  {
    EventQueue.invokeAndWait(() ->
    {
      _button = new EwtButton("Push");
      _frame = new Frame();
      _frame.setLayout(null);
      _frame.add(_button);
      _button.setBounds(0, 0, 60, 30);
      _frame.setSize(100, 100);
      _frame.setVisible(true);
    });
  }

  @After
  public void dispose() throws Exception
  {
    EventQueue.invokeAndWait(() -> _frame.dispose());
  }

  @Test
  public void mousePushSendsOneActionToEveryListener() throws Exception
  {
    List<String> got = new ArrayList<String>();
    ActionListener first = e -> got.add("first");

    _button.addActionListener(first);
    _button.addActionListener(e -> got.add("second"));

    _mouse(MouseEvent.MOUSE_PRESSED, 10, 10);
    _mouse(MouseEvent.MOUSE_RELEASED, 10, 10);
    assertEquals(List.of("first", "second"), got);

    _button.removeActionListener(first);
    _mouse(MouseEvent.MOUSE_PRESSED, 10, 10);
    _mouse(MouseEvent.MOUSE_RELEASED, 10, 10);
    assertEquals(List.of("first", "second", "second"), got);
  }

  private void _mouse(int id, int x, int y) throws Exception
  {
    EventQueue.invokeAndWait(() -> _button.dispatchEvent(
      new MouseEvent(_button, id, 0, InputEvent.BUTTON1_MASK, x, y, 1,
                     false, MouseEvent.BUTTON1)));
  }

  private Frame _frame;
  private EwtButton _button;
}
