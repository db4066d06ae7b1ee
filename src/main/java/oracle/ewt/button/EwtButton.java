package oracle.ewt.button;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Enumeration;

import oracle.ewt.UIManager;
import oracle.ewt.border.Border;
import oracle.ewt.border.BorderManager;
import oracle.ewt.event.ListenerManager;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.Painter;
import oracle.ewt.plaf.EwtButtonUI;

/**
 * Lightweight push button that paints its content inside a border and fires an ActionEvent when a
 * press ends over the button, or when a key press begun with Enter or Space is released.
 */
public class EwtButton extends LWComponent implements BorderManager
{
  public EwtButton()
  {
    // The no-argument form shows an empty text label, not null content.
    this("");
  }

  public EwtButton(Image image)
  {
    this(new ImageContent(image));
  }

  public EwtButton(String label)
  {
    this(new TextContent(label));
  }

  public EwtButton(ButtonContent content)
  {
    this(content, null, null);
  }

  public EwtButton(ButtonContent content,
                   Border unpressedBorder,
                   Border pressedBorder)
  {
    // -- Initialize content --

    setContent(content);

    // -- Enable proper events --

    enableEvents(AWTEvent.FOCUS_EVENT_MASK |
                 AWTEvent.MOUSE_EVENT_MASK |
                 AWTEvent.MOUSE_MOTION_EVENT_MASK |
                 AWTEvent.KEY_EVENT_MASK);

    // -- Initialize borders --

    if (unpressedBorder == null)
    {
      // Default borders come from the UI delegate, so getUI() must already return an EwtButtonUI
      // during construction.
      unpressedBorder = getDefaultButtonBorder();
    }

    if (pressedBorder == null)
    {
      pressedBorder = getDefaultPressedButtonBorder();
    }

    _initializeBorders(unpressedBorder, pressedBorder);
  }

  /**
   * Return the disabled border to be painted along the button's
   * edges when the button is disabled.  The UI determines
   * what the disabled border is.
   */
  private Border _getDisabledBorder()
  {
    EwtButtonUI ui = (EwtButtonUI) getUI();

    return ui.getDisabledBorder(this);
  }

  /**
   * Return the painter to be painted around the button when the button
   * has focus.  The UI determines what the focus painter is.
   */
  private Painter _getFocusPainter()
  {
    EwtButtonUI ui = (EwtButtonUI) getUI();

    return ui.getFocusPainter(this);
  }

  private void _initializeBorders(Border unpressed, Border pressed)
  {
    _unpressedBorder = unpressed;
    _pressedBorder = pressed;
    if (unpressed != null)
    {
      // Only the unpressed border sets the insets, so the pressed border never changes layout or
      // content position.
      _insets = unpressed.getInsets();
    }
    else
    {
      // With no border, zero insets keep the sizing and painting arithmetic valid.
      _insets = new Insets(0,0,0,0);
    }
  }

  public void activate()
  {
    // The event has a null command and the modifiers of the last mouse or key event. processEvent
    // delivers it at once on the calling thread.
    ActionEvent event = new ActionEvent(this,
                                        ActionEvent.ACTION_PERFORMED,
                                        null,
                                        _lastModifiers);

    processEvent(event);
  }

  public void addActionListener(ActionListener listener)
  {
    // The listener list is created on first add; removing from a button with no listeners does
    // nothing.
    if (_listeners == null)
    {
      _listeners = new ListenerManager();
    }
    _listeners.addListener(listener);
  }

  public void borderRepaintNotify()
  {
    repaint();
  }

  public void borderResizeNotify()
  {
    // Insets are re-read only from the unpressed border, matching _initializeBorders.
    _insets = _unpressedBorder.getInsets();

    // -- Force a relayout --

    invalidate();
    repaint();
  }

  /**
   * Turns off this button, ending any interaction in progress.
   * Calling [enable] resumes normal behavior.
   */
  public void disable()
  {
    // Disabling twice does nothing the second time.
    if (isEnabled())
    {
      super.disable();

      // -- Terminate interaction if necessary --

      if (terminateInteraction() == true)
      {
        // -- Redraw right away since we don't have an AWT event --

        paintImmediate();
      }
      else
      {
        // -- Relaxed painting is fine --

        repaint();
      }
    }
  }

  /**
   * Set status for button to be enabled (the default),
   * causing button to do normal painting and behavior.
   */
  public void enable()
  {
    // Enabling an already enabled button does nothing and does not repaint.
    if (!isEnabled())
    {
      super.enable();

      repaint();
    }
  }

  public Color getBorderBackground()
  {
    return (getBackground());
  }

  public Color getBorderForeground()
  {
    return (getForeground());
  }

  public ButtonContent getContent()
  {
    return (_content);
  }

  public static Border getDefaultBorder()
  {
    return ((Border) UIManager.get("Button Border"));
  }

  public Border getDefaultButtonBorder()
  {
    EwtButtonUI ui = (EwtButtonUI) getUI();

    return ui.getUnpressedBorder(this);
  }

  protected String getDefaultName()
  {
    // The counter is shared by every instance, so names end in 0, 1, 2 and so on in creation
    // order.
    return (getBaseClassName() + _sInstanceCounter++);
  }

  public static Border getDefaultPressedBorder()
  {
    return ((Border) UIManager.get("Button Pressed Border"));
  }

  public Border getDefaultPressedButtonBorder()
  {
    EwtButtonUI ui = (EwtButtonUI) getUI();

    return ui.getPressedBorder(this);
  }

  /**
   * Return the margin thickness that this button's focus ring uses
   * around the button content.
   */
  protected int getFocusMargin()
  {
    // The ring margin is reserved on each side only while the button can take focus.
    return ((isFocusable()) ? _FOCUS_RING_MARGIN : 0);
  }

  public Dimension getMinimumSize()
  {
    ButtonContent content = getContent();
    Dimension minimumSize;

    // Null content gives a 0 x 0 size, ignoring borders and focus margin.
    if (content == null)
    {
      minimumSize = new Dimension(0, 0);
    }
    else
    {
      Dimension contentDim = content.getPreferredSize();
      Insets insets = _insets;
      // Example: 40 x 16 content, 2-pixel insets on every side and a focusable button gives 40 + 4
      // + 4 = 48 wide and 16 + 4 + 4 = 24 high.
      int focusMargin = 2 * getFocusMargin();

      // -- Add to contentDim the extra room caused by the borders
      //    and the focus cues. --

      minimumSize = new Dimension(contentDim.width +
                                    insets.left + insets.right +
                                    focusMargin,
                                  contentDim.height +
                                    insets.top + insets.bottom +
                                    focusMargin);
    }

    return (minimumSize);
  }

  /**
   * Get the rectangle that borders and content should be painted within.
   * This returned rectangle is the size of the button, but
   * positioned at the origin of its coordinates.
   */
  protected Rectangle getPaintRectangle()
  {
    // The origin is zeroed because painting uses the button's own coordinates, not its parent's.
    Rectangle rect = getBounds();

    rect.y = 0;
    rect.x = 0;

    return (rect);
  }

  /**
   * Button preferred size is its minimum size.  This means that
   * any layout that uses preferred sizes will ultimately size
   * buttons no larger than their contents' needs.
   */
  public Dimension getPreferredSize()
  {
    return getMinimumSize();
  }

  /**
   * Return the UI delegate class ID for this component ("EwtButtonUI").
   */
  public Object getUIClassID()
  {
    return ("EwtButtonUI");
  }

  public boolean isArmed()
  {
    return (_armed);
  }

  protected boolean isDrawnPressed()
  {
    // Subclasses can override this to draw the pressed border in other states.
    return (isArmed());
  }

  /**
   * Buttons are focus traversable only if they are focusable.
   */
  public boolean isFocusTraversable()
  {
    return (isFocusable());
  }

  public boolean isFocusable()
  {
    return (_focusable);
  }

  protected boolean isInteracting()
  {
    return (_interacting);
  }

  protected void paintInside(Graphics g, int x, int y, int width, int height)
  {
    // The inside area shrinks by the ring margin on each side, and the content is then offset by
    // the same amount.
    int marginThickness = getFocusMargin();

    width -= 2*marginThickness;
    height -= 2*marginThickness;

    // -- Paint focus ring if needed using bounds as size --

    _getFocusPainter().paint(getPaintContext(),
                             g, x, y,
                             width + 4, height + 4);

    x += marginThickness;
    y += marginThickness;

    // -- Set clip for content and paint content if needed --

    g.clipRect(x, y, width, height);

    // The clip set above keeps the content from drawing over the focus ring or border.
    ButtonContent content = getContent();

    if (content != null)
    {
      content.paint(g, x, y, width, height);
    }
  }

  public void paintInterior(Graphics g)
  {
    Rectangle paintRect = getPaintRectangle();

    Border border;

    // A disabled button always uses the UI's disabled border, even while armed.
    if (isEnabled())
    {
      border = (isDrawnPressed()) ? _pressedBorder : _unpressedBorder;
    }
    else
    {
      border = _getDisabledBorder();
    }

    // -- Paint border --

    if (border != null)
    {
      border.paint(g,
                   paintRect.x,
                   paintRect.y,
                   paintRect.width,
                   paintRect.height,
                   this);
    }

    // -- Paint the button stuff before the text, so that the text will
    //    be above the button graphics --

    Insets i = _insets;

    // Example: a 60 x 24 button with 2-pixel insets hands paintInside a 56 x 20 area starting at
    // (2, 2).
    paintInside(g,
                paintRect.x + i.left,
                paintRect.y + i.top,
                paintRect.width - (i.left + i.right),
                paintRect.height - (i.top + i.bottom));
  }

  protected String paramString()
  {
    return new StringBuffer(super.paramString())
                 .append(",content=")
                 .append(_content)
                 .toString();
  }

  protected void processActionEvent(ActionEvent evt)
  {
    ListenerManager mgr;

    mgr = _listeners;
    if (mgr != null)
    {
      Enumeration e;
  
      e = mgr.getListeners();
      if (e != null)
      {
        while (e.hasMoreElements())
        {
          ActionListener listener;

          listener = (ActionListener) e.nextElement();
          // Only ACTION_PERFORMED reaches listeners; any other action event ID is dropped.
          switch (evt.getID())
          {
            case ActionEvent.ACTION_PERFORMED:
              listener.actionPerformed(evt);
              break;
          }
        }
      }
    }
  }

  protected void processEventImpl(AWTEvent evt)
  {
    // Action events are dispatched here and never passed to LWComponent.
    if (evt instanceof ActionEvent)
    {
      processActionEvent((ActionEvent) evt);
    }
    else
    {
      super.processEventImpl(evt);
    }
  }

  /**
   * Look for focus exit and terminate any armed/interaction and
   * redraw if necessary.
   */
  protected void processFocusEvent(FocusEvent evt)
  {
    super.processFocusEvent(evt);

    // -- If no longer focused, end any interactive appearance --

    if (hasFocus() == false)
    {
      // Losing focus cancels a press in progress without activating.
      terminateInteraction();
    }

    // -- Redraw to reflect focus change --

    repaint();
  }

  /**
   * If not already consumed, see if this creates activation.
   * This is only for keyboard-generated events.  Mouse-generated
   * events are handled by processMouseEvent.
   */
  protected void processKeyEvent(KeyEvent evt)
  {
    super.processKeyEvent(evt);

    if (evt.isConsumed() == false)
    {
      if (isEnabled())
      {
        switch (evt.getID())
        {
          // -- Key press --
  
          case KeyEvent.KEY_PRESSED:
          {
            // While an interaction is active, further presses, including key auto-repeat and a
            // mouse press still held, do not restart it.
            if (!isInteracting())
            {
              switch (evt.getKeyCode())
              {
                case KeyEvent.VK_ENTER:
  
                case KeyEvent.VK_SPACE:
                {
                  // -- Mark event consumed --
  
                  evt.consume();
  
                  // -- Initiate multi-key interaction --
  
                  setInteracting(true);
                  setArmed(true);
                  // This flag makes mouse handling stop until the key is released.
                  _keyDown = true;
  
                  paintImmediate();
  
                  break;
                }
              }
            }
            break;
          }
  
          // -- Key released --
  
          case KeyEvent.KEY_RELEASED:
          {
            // -- Only authorize release interaction if down was authorized --
  
            if (_keyDown)
            {
              setInteracting(false);
              setArmed(false);
              _keyDown = false;
              paintImmediate();
  
              // -- Activate --
  
              _lastModifiers = evt.getModifiers();
              // Modifiers are stored first so the ActionEvent carries the releasing key's
              // modifiers.
              activate();
            }
            break;
          }
        }
      }
    }
  }

  protected boolean processMouseDragged(MouseEvent evt, int x, int y)
  {
    if (isEnabled() && isInteracting())
    {
      boolean isArmed;

      // -- Set if hover according to bounds --

      isArmed = (contains(x, y));

      // -- Update if needed --

      if (isArmed() != isArmed)
      {
        // Dragging off the button disarms it and dragging back rearms it. It repaints only when
        // the state actually changes.
        setArmed(isArmed);

        paintImmediate();
      }
      // The drag is consumed while interacting, so LWComponent does not forward it to the parent.
      return (true);
    }
    return (false);
  }

  protected void processMouseEvent(MouseEvent evt)
  {
    super.processMouseEvent(evt);

    if (evt.isConsumed() == true) return;

    // -- Prefer key events over mouse events; if there is
    //    an active key-down, turn off mouse events until this key
    //    down is done. --

    if (_keyDown) return;

    boolean consume = false;
    int x = evt.getX();
    int y = evt.getY();

    // -- Get modifiers --

    _lastModifiers = evt.getModifiers();

    // -- Handle event --

    switch (evt.getID())
    {
      case MouseEvent.MOUSE_PRESSED:
        consume = processMousePressed(evt, x, y);
        break;

      case MouseEvent.MOUSE_RELEASED:
        consume = processMouseReleased(evt, x, y);
        break;

      case MouseEvent.MOUSE_EXITED:
        consume = processMouseExited(evt, x, y);
        break;
    }

    // -- Prevent other processing if necessary --
    //    In particular, don't want LWComponent to forward the event
    //    to the parent.

    if (consume)
    {
      evt.consume();
    }
  }

  protected boolean processMouseExited(MouseEvent evt, int x, int y)
  {
    if (isEnabled())
    {
      if (isArmed())
      {
        setArmed(false);

        paintImmediate();
      }
    }
    // Exit is never consumed and leaves the interaction running, so a later drag back inside
    // rearms the button.
    return (false);
  }

  protected void processMouseMotionEvent(MouseEvent evt)
  {
    super.processMouseMotionEvent(evt);

    if (evt.isConsumed() == true) return;

    // -- Prefer key events over mouse events; if there is
    //    an active key-down, turn off mouse events until this key
    //    down is done. --

    if (_keyDown) return;

    boolean consume = false;
    int x = evt.getX();
    int y = evt.getY();

    // -- Get modifiers --

    _lastModifiers = evt.getModifiers();

    // -- Handle event --

    switch (evt.getID())
    {
      case MouseEvent.MOUSE_DRAGGED:
        consume = processMouseDragged(evt, x, y);
        break;

      case MouseEvent.MOUSE_MOVED:
        consume = processMouseMoved(evt, x, y);
        break;
    }

    // -- Prevent other processing if necessary --
    //    In particular, don't want LWComponent to forward the event
    //    to the parent.

    if (consume)
    {
      evt.consume();
    }
  }

  protected boolean processMouseMoved(MouseEvent evt, int x, int y)
  {
    return (false);
  }

  protected boolean processMousePressed(MouseEvent evt, int x, int y)
  {
    if (isEnabled())
    {
      // -- Make sure button 1 is being processed --
  
      if ((evt.getModifiers() & MouseEvent.BUTTON1_MASK) != 0)
      {
        // -- If this button is focusable, take focus if needed --
  
        if (isFocusable())
        {
          // Focus is taken before arming, so the focus ring and pressed look appear in the same
          // paint.
          requestFocus();
        }
  
        // -- Initialize state for interacting --
  
        setInteracting(true);
        setArmed(true);
  
        paintImmediate();
      }
    }
    // Presses are never consumed, even when they start an interaction.
    return (false);
  }

  protected boolean processMouseReleased(MouseEvent evt, int x, int y)
  {
    boolean consume = false;

    if (isEnabled())
    {
      if (isInteracting())
      {
        boolean wasArmed;

        wasArmed = isArmed();
  
        // -- State out of interacting state --
  
        setArmed(false);
  
        // An immediate repaint is needed only if the button was drawn pressed.
        if (wasArmed)
        {
          paintImmediate();
        }
  
        setInteracting(false);
  
        // -- Activate if over button --
  
        if (contains(x, y))
        {
          // State is reset before activation, so listeners see an unarmed, idle button. A release
          // outside ends the press without firing.
          activate();
        }
        // Every release that ends an interaction is consumed, whether or not it activated.
        consume = true;
      }
    }
    return (consume);
  }

  public void removeActionListener(ActionListener listener)
  {
    if (_listeners != null)
    {
      _listeners.removeListener(listener);
    }
  }

  /**
   * Take focus if it is authorized.
   */
  public void requestFocus()
  {
    // Focus requests, including those from the mouse, are ignored while the button is not
    // focusable.
    if (isFocusable())
    {
      super.requestFocus();
    }
  }

  protected void setArmed(boolean b)
  {
    // Subclasses override this to react to arming changes; PulsingButton starts and stops its
    // pulse here.
    _armed = b;
  }

  public void setContent(ButtonContent content)
  {
    // The content gets its parent before anything is painted, since content uses the parent for UI
    // lookups.
    storeContent(content);

    // -- Force a relayout --

    invalidate();
    repaint();
  }

  public void setFocusable(boolean focusable)
  {
    // Focusability changes the focus margin and so the size, hence the relayout.
    if (focusable != _focusable)
    {
      _focusable = focusable;

      // -- Force a relayout --

      invalidate();
    }
  }

  /**
   * Relayout and repaint the button when the font changes.
   */
  public void setFont(Font font)
  {
    Font oldFont = getFont();

    super.setFont(font);

    // Identity comparison: only a different Font object triggers relayout.
    if (oldFont != getFont())
    {
      // -- Force a revalidation & repaint of the entire button --

      invalidate();
      repaint();
    }
  }

  protected void setInteracting(boolean b)
  {
    _interacting = b;
  }

  /**
   * Simulate that the user has pushed the button.
   */
  public void simulatePush()
  {
    // The button stays drawn pressed for _SIMULATE_PUSH_PAUSE ms on the calling thread before
    // activating. An interrupt ends the pause early.
    setInteracting(true);
    setArmed(true);

    paintImmediate();
    try
    {
      Thread.sleep(_SIMULATE_PUSH_PAUSE);
    }
    catch (InterruptedException ignore) {}
    setArmed(false);
    setInteracting(false);

    paintImmediate();

    activate();
  }

  protected void storeContent(ButtonContent content)
  {
    if (content != null)
    {
      // Null content is stored without a parent and makes the button size 0 x 0.
      content.setParent(this);
    }
    _content = content;
  }

  /**
   * Return true if the button was armed.
   */
  protected boolean terminateInteraction()
  {
    boolean result;

    // Key-down state is cleared even when the button was not armed, so mouse handling resumes.
    result = isArmed();
    if (result)
    {
      setArmed(false);
    }
    if (isInteracting())
    {
      setInteracting(false);
    }

    // -- Turn off key down --

    _keyDown = false;

    return (result);
  }

  /** Current last input modifiers (mouse, key). **/
  private transient int _lastModifiers;
  /** Border to paint if not pressed. **/
  private Border _unpressedBorder;
  /** Border to use when drawn pressed. **/
  private Border _pressedBorder;
  /** Insets determined by the unpressed border. **/
  private transient Insets _insets;
  /** Content of button. **/
  private ButtonContent _content;
  /** Whether button is currently in armed state (down) **/
  private transient boolean _armed;
  /** Whether button is currently interacting. **/
  private transient boolean _interacting;
  /** Whether button has keyboard down (but not up yet). **/
  private transient boolean _keyDown;
  /** Support for action listeners. **/
  private ListenerManager _listeners;
  /** Whether button can take focus. **/
  private boolean _focusable = true;

  private static int _sInstanceCounter;

  /**
   * Pixels kept free on each side of the content for the focus ring.
   */
  private static final int _FOCUS_RING_MARGIN = 2;
  /**
   * Milliseconds that simulatePush shows the pressed state.
   */
  private static final int _SIMULATE_PUSH_PAUSE = 100;
}
