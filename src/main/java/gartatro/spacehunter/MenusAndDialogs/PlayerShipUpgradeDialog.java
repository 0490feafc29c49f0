/*
 * Runs the ship upgrade screen: six selectable upgrade buttons are each bound to an action object
 * that raises or lowers one ship stat in the shared GameSettings, next to back, upgrade and
 * credit-purchase buttons. Pointer presses reach processPointerDown, which routes on the id of the
 * pressed button. Selecting or deselecting an upgrade button applies its action, and updateDialog
 * then refreshes the credits text and which buttons are blocked. The upgrade button saves the
 * settings and re-initializes. Leaving gives back any still-selected upgrades unless a billing
 * transaction is running. draw prints the caption, the credit count and a stat summary read from
 * GameSettings on every frame.
 */
package gartatro.spacehunter.MenusAndDialogs;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collection;

import javax.microedition.khronos.opengles.GL10;

import gartatro.spacehunter.DialogsManager;
import gartatro.spacehunter.GUI.VirtualButton;
import gartatro.spacehunter.GUI.VirtualSingleLineCaptionButton;
import gartatro.spacehunter.GUI.VirtualUpgradeSelectButton;
import gartatro.spacehunter.ObjectsManager;
import gartatro.spacehunter.R;
import gartatro.spacehunter.Serialization.GameSettings;
import gartatro.spacehunter.TextFont;
import gartatro.spacehunter.TexturesManagerForDialogs;

public class PlayerShipUpgradeDialog extends SPHGLDialog {

  /**
   * Each of the six actions here follows one pattern. upgrade raises the stored level by one,
   * clamped at 10, remembers the current stat in m_previousValue and writes back the stat times a
   * fixed factor. downgrade lowers the level, clamped at 0, and writes m_previousValue back. Here
   * the factor is 1.2, so a cooling ratio of 1.0 becomes 1.2, and a following downgrade restores
   * 1.0.
   */
  private final class GunCoolingRatioUpgradeAction implements VirtualUpgradeSelectButton.UpgradeAction {

    /**
     * Holds only the stat as it was before the latest upgrade call; it stays 0 until upgrade has
     * run once.
     */
    private float m_previousValue = 0.0f;

    @Override
    public void upgrade(GameSettings _settings) {
      int level = _settings.getPlayerShipGunCoolingDownRatioUpgradeLevel();

      // Pre-increment happens before the test: level 9 becomes 10 and is kept, while level 10
      // becomes 11 and is pulled back to 10. The stat below is scaled in either case.
      if (++level > 10) {
        level = 10;
      }

      _settings.setPlayerShipGunCoolingDownRatioUpgradeLevel(level);

      // Read after the level is stored, so the saved previous value is the stat before this
      // scaling.
      float ratio = _settings.getPlayerShipGunCoolingDownRatio();

      m_previousValue = ratio;

      ratio = ratio * PLAYER_SHIP_GUN_COOLING_DOWN_PERCENTAGE_INC;

      _settings.setPlayerShipGunCoolingDownRatio(ratio);
    }

    @Override
    public void downgrade(GameSettings _settings) {
      int level = _settings.getPlayerShipGunCoolingDownRatioUpgradeLevel();

      // Level 0 decrements to -1 and is clamped back to 0.
      if (--level < 0) {
        level = 0;
      }

      _settings.setPlayerShipGunCoolingDownRatioUpgradeLevel(level);

      // The stat is not recomputed from the level; it is set to whatever upgrade last saved.
      _settings.setPlayerShipGunCoolingDownRatio(m_previousValue);
    }

    @Override
    public boolean isUpgradedToMaximumLevel(GameSettings _settings) {
      int level = _settings.getPlayerShipGunCoolingDownRatioUpgradeLevel();
      // Exact match on 10, the value upgrade clamps to; isUpgradeAllowed relies on this check.
      return level == 10;
    }

    @Override
    public int getUpgradeLevel(GameSettings _settings) {
      return _settings.getPlayerShipGunCoolingDownRatioUpgradeLevel();
    }
  }

  /**
   * Same pattern applied to the integer gun power, with factor 1.1.
   */
  public class GunPowerUpgradeAction implements VirtualUpgradeSelectButton.UpgradeAction {

    private int m_previousValue = 0;

    @Override
    public void upgrade(GameSettings _settings) {
      int level = _settings.getPlayerShipGunPowerUpgradeLevel();

      if (++level > 10) {
        level = 10;
      }

      _settings.setPlayerShipGunPowerUpgradeLevel(level);

      // The level variable is reused to carry the gun power value from here on.
      level = _settings.getPlayerGunPower();

      m_previousValue = level;

      // The int is multiplied by a float and then truncated: a power of 100 becomes 110, and 15
      // becomes 16, since 16.5 is cut down.
      level = (int)(level * PLAYER_SHIP_GUN_FIRE_POWER_PERCENTAGE_INC);

      _settings.setPlayerShipGunPower(level);
    }

    @Override
    public void downgrade(GameSettings _settings) {
      int level = _settings.getPlayerShipGunPowerUpgradeLevel();

      if (--level < 0) {
        level = 0;
      }

      _settings.setPlayerShipGunPowerUpgradeLevel(level);

      _settings.setPlayerShipGunPower(m_previousValue);
    }

    @Override
    public boolean isUpgradedToMaximumLevel(GameSettings _settings) {
      int level = _settings.getPlayerShipGunPowerUpgradeLevel();
      return level == 10;
    }

    @Override
    public int getUpgradeLevel(GameSettings _settings) {
      return _settings.getPlayerShipGunPowerUpgradeLevel();
    }
  }

  /**
   * Same pattern applied to the gun ratio, which drawStatus shows as a delay in ms; the factor 0.9
   * lowers it on each step.
   */
  public class GunRatioUpgradeAction implements VirtualUpgradeSelectButton.UpgradeAction {

    private int m_previousValue = 0;

    @Override
    public void upgrade(GameSettings _settings) {
      int level = _settings.getPlayerShipGunRatioUpgradeLevel();

      if (++level > 10) {
        level = 10;
      }

      _settings.setPlayerShipGunRatioUpgradeLevel(level);

      level = _settings.getPlayerShipGunRatio();

      m_previousValue = level;

      // Truncation follows the scaling: 500 becomes 450, and 5 becomes 4, since 4.5 is cut down.
      level = (int)(level * PLAYER_SHIP_GUN_FIRE_DELAY_PERCENTAGE_INC);

      _settings.setPlayerShipGunRatio(level);
    }

    @Override
    public void downgrade(GameSettings _settings) {
      int level = _settings.getPlayerShipGunRatioUpgradeLevel();

      if (--level < 0) {
        level = 0;
      }

      _settings.setPlayerShipGunRatioUpgradeLevel(level);

      _settings.setPlayerShipGunRatio(m_previousValue);
    }

    @Override
    public boolean isUpgradedToMaximumLevel(GameSettings _settings) {
      int level = _settings.getPlayerShipGunRatioUpgradeLevel();
      return level == 10;
    }

    @Override
    public int getUpgradeLevel(GameSettings _settings) {
      return _settings.getPlayerShipGunRatioUpgradeLevel();
    }
  }

  /**
   * Same pattern applied to the radar echo level, a float scaled by 0.8, so 10.0 becomes 8.0 after
   * one upgrade.
   */
  public class RadarEchoUpgradeAction implements VirtualUpgradeSelectButton.UpgradeAction {

    private float m_previousValue = 0.0f;

    @Override
    public void upgrade(GameSettings _settings) {
      int level = _settings.getPlayerShipRadarEchoUpgradeLevel();

      if (++level > 10) {
        level = 10;
      }

      _settings.setPlayerShipRadarEchoUpgradeLevel(level);

      float radarEcho = _settings.getPlayerShipRadarEchoLevel();

      m_previousValue = radarEcho;

      radarEcho = radarEcho * PLAYER_SHIP_ADAR_ECHO_PERCENTAGE_ING;

      _settings.setPlayerShipRadarEchoLevel(radarEcho);
    }

    @Override
    public void downgrade(GameSettings _settings) {
      int level = _settings.getPlayerShipRadarEchoUpgradeLevel();

      if (--level < 0) {
        level = 0;
      }

      _settings.setPlayerShipRadarEchoUpgradeLevel(level);

      _settings.setPlayerShipRadarEchoLevel(m_previousValue);
    }

    @Override
    public boolean isUpgradedToMaximumLevel(GameSettings _settings) {
      int level = _settings.getPlayerShipRadarEchoUpgradeLevel();
      return level == 10;
    }

    @Override
    public int getUpgradeLevel(GameSettings _settings) {
      return _settings.getPlayerShipRadarEchoUpgradeLevel();
    }
  }

  /**
   * Same pattern applied to the shields charging ratio, with factor 1.25; 2.0 becomes exactly 2.5
   * in float.
   */
  public class ShieldsChargeUpgradeAction implements VirtualUpgradeSelectButton.UpgradeAction {

    private float m_previousValue = 0.0f;

    @Override
    public void upgrade(GameSettings _settings) {
      int level = _settings.getPlayerShipShieldsChargingRatioUpgradeLevel();

      if (++level > 10) {
        level = 10;
      }

      _settings.setPlayerShipShieldsChargingRatioUpgradeLevel(level);

      float chargeRatio = _settings.getPlayerShipShieldsChargingRatio();

      m_previousValue = chargeRatio;

      chargeRatio = chargeRatio * PLAYER_SHIP_SHIELDS_CHARGE_RATIO;

      _settings.setPlayerShipShieldsChargingRatio(chargeRatio);
    }

    @Override
    public void downgrade(GameSettings _settings) {
      int level = _settings.getPlayerShipShieldsChargingRatioUpgradeLevel();

      if (--level < 0) {
        level = 0;
      }

      _settings.setPlayerShipShieldsChargingRatioUpgradeLevel(level);

      _settings.setPlayerShipShieldsChargingRatio(m_previousValue);
    }

    @Override
    public boolean isUpgradedToMaximumLevel(GameSettings _settings) {
      int level = _settings.getPlayerShipShieldsChargingRatioUpgradeLevel();
      return level == 10;
    }

    @Override
    public int getUpgradeLevel(GameSettings _settings) {
      return _settings.getPlayerShipShieldsChargingRatioUpgradeLevel();
    }
  }

  /**
   * Same pattern applied to the initial shields level, an int scaled by 1.1 and truncated.
   */
  public class ShieldsUpgradeAction implements VirtualUpgradeSelectButton.UpgradeAction {

    private int m_previousValue = 0;

    @Override
    public void upgrade(GameSettings _settings) {
      int level = _settings.getPlayerShipShieldsUpgradeLevel();

      if (++level > 10) {
        level = 10;
      }

      _settings.setPlayerShipShieldsUpgradeLevel(level);

      level = _settings.getPlayerShipInitialShieldsLevel();

      m_previousValue = level;

      // Small values can stay where they are: 9 times 1.1 is 9.9, which is stored as 9, while 100
      // gives 110.
      level = (int)(level * PLAYER_SHIP_SHIELDS_PRECENTAGE_INC);

      _settings.setPlayerShipInitialShieldsLevel(level);
    }

    @Override
    public void downgrade(GameSettings _settings) {
      int level = _settings.getPlayerShipShieldsUpgradeLevel();

      if (--level < 0) {
        level = 0;
      }

      _settings.setPlayerShipShieldsUpgradeLevel(level);

      _settings.setPlayerShipInitialShieldsLevel(m_previousValue);
    }

    @Override
    public boolean isUpgradedToMaximumLevel(GameSettings _settings) {
      int level = _settings.getPlayerShipShieldsUpgradeLevel();
      return level == 10;
    }

    @Override
    public int getUpgradeLevel(GameSettings _settings) {
      return _settings.getPlayerShipShieldsUpgradeLevel();
    }
  }

  /**
   * Multipliers the actions apply on each upgrade step; 0.9 and 0.8 shrink the gun ratio and the
   * radar echo, and the others grow their stats.
   */
  private final static float PLAYER_SHIP_SHIELDS_PRECENTAGE_INC = 1.1f;
  private final static float PLAYER_SHIP_GUN_FIRE_DELAY_PERCENTAGE_INC = 0.9f;
  private final static float PLAYER_SHIP_GUN_COOLING_DOWN_PERCENTAGE_INC = 1.2f;
  private final static float PLAYER_SHIP_GUN_FIRE_POWER_PERCENTAGE_INC = 1.1f;
  private final static float PLAYER_SHIP_ADAR_ECHO_PERCENTAGE_ING = 0.8f;
  private final static float PLAYER_SHIP_SHIELDS_CHARGE_RATIO = 1.25f;

  /**
   * Supplies the GameSettings, text printer, strings and billing manager; settings are fetched
   * through it on each use rather than cached.
   */
  private final ObjectsManager m_objectsManager;

  private final VirtualSingleLineCaptionButton m_buyUpgradeButton;
  private final VirtualSingleLineCaptionButton m_backToMainMenuButton;

  private final VirtualButton m_moreCreditPointsButton;

  private final VirtualUpgradeSelectButton m_upgradeShieldsButton;
  private final VirtualUpgradeSelectButton m_upgradeFirePowerButton;
  private final VirtualUpgradeSelectButton m_upgradeFireRatioButton;
  private final VirtualUpgradeSelectButton m_upgradeJammingButton;
  private final VirtualUpgradeSelectButton m_upgradeShieldsRegenerationRatioButton;
  private final VirtualUpgradeSelectButton m_upgradeGunCoolingDownRatioButton;
  private final VirtualUpgradeSelectButton m_buyCreditsButton;

  private final int m_captionXpos;
  private final int m_captionYpos;

  private final int m_creditsXPos;
  private final int m_creditsYPos;

  private final int m_infoXPos;
  private final int m_infoYPos;

  private final Activity m_activity;

  /**
   * Score as text, refreshed only by updateDialog and read by draw on every frame.
   */
  private String m_credits = "0";

  /**
   * Sum of getFullUpgradeCost over the six upgrade buttons, computed once in the constructor after
   * their basic costs are set.
   */
  private int m_fullUpgradeCost = 0;

  /**
   * Holds the six stat upgrade buttons only; the back, upgrade and credit buttons are left out, so
   * the cost totals, the maximum-level check and giveBackPendingUpgrades touch only these six.
   */
  private Collection<VirtualUpgradeSelectButton> m_upgradeButtons = new ArrayList<VirtualUpgradeSelectButton>();

  /**
   * Lays out the buttons from fractions of the dialog size. For an 800 by 480 dialog, each button
   * is 192 by 91 and buttonYOffset is 8, so the three stacked buttons in a column sit at y 0, 99
   * and 198. processPointerDown switches on the ids given here: 142 is back, 143 is upgrade, 144
   * is shared by both credit buttons, and the rest fall to the default branch.
   */
  public PlayerShipUpgradeDialog(
      DialogsManager _dialogsManager,
      int _left,
      int _bottom,
      int _right,
      int _top,
      ObjectsManager _objectsManager,
      Activity _activity) {

    super(_dialogsManager, _left, _bottom, _right, _top,
        TexturesManagerForDialogs.TEXTURE_UPGRADE_DIALOG_BACKGROUND);

    m_activity = _activity;

    m_captionXpos = (int)((_right - _left) * 0.385);
    m_captionYpos = (int)((_top - _bottom) * 0.90);

    m_objectsManager = _objectsManager;

    GameSettings currentGameSettings = m_objectsManager.getGameSettings();

    int buttonWidht = _right - _left;
    int buttonHeight = _top - _bottom;

    // The compound assignment narrows the double product back to int by truncation, so 480 * 0.19
    // = 91.2 becomes 91.
    buttonWidht *= 0.24;
    buttonHeight *= 0.19;

    // The gap between stacked buttons is taken from the width, not the height: 800 gives 8.
    int buttonYOffset = _right - _left;
    buttonYOffset *= 0.01;

    m_creditsXPos = (int)((_right - _left) * 0.355f);
    m_creditsYPos = (int)((_top - _bottom) * 0.70);

    m_infoXPos = (int)((_right - _left) * 0.35);
    m_infoYPos = (int)((_top - _bottom) * 0.55);

    int xPos = 0;
    int yPos = 0;

    int moreCreditPointsButtonWidth = (int)((_right - _left) * 0.235);
    int moreCreditPointsButtonHeighth = (int)((_top - _bottom) * 0.115);

    int moreCreditPointsButtonXPos = (int)((_right - _left) * 0.730);
    int moreCreditPointsButtonYPos = (int)((_top - _bottom) * 0.785);

    // Shares id 144 with m_buyCreditsButton, so either one reaches the purchase case in
    // processPointerDown.
    m_moreCreditPointsButton =
        new VirtualButton(
            moreCreditPointsButtonXPos,
            moreCreditPointsButtonYPos - moreCreditPointsButtonHeighth,
            moreCreditPointsButtonXPos + moreCreditPointsButtonWidth,
            moreCreditPointsButtonYPos,
            TexturesManagerForDialogs.TEXTURE_UPGRADE_DIALOG_MORE_CREDITS_BUTTON_UP,
            TexturesManagerForDialogs.TEXTURE_UPGRADE_DIALOG_MORE_CREDITS_BUTTON_DOWN,
            144);

    // Left column, placed at the opposite end of the vertical range from the upgrade buttons that
    // start at y 0.
    m_backToMainMenuButton =
        new VirtualSingleLineCaptionButton(
            xPos,
            (_top - _bottom) - buttonHeight,
            xPos + buttonWidht,
            _top - _bottom,
            142,
            _objectsManager.getTextPrinter(),
            TexturesManagerForDialogs.TEXTURE_MENU_BUTTON_BACK_UP,
            TexturesManagerForDialogs.TEXTURE_MENU_BUTTON_BACK_DOWN);

    m_upgradeShieldsRegenerationRatioButton =
        new VirtualUpgradeSelectButton(
            xPos,
            yPos,
            xPos + buttonWidht,
            yPos + buttonHeight,
            146,
            _objectsManager.getTextPrinter(),
            TexturesManagerForDialogs.TEXTURE_UPGRADE_MENU_BUTTON_01_UP,
            TexturesManagerForDialogs.TEXTURE_UPGRADE_MENU_BUTTON_01_DOWN);

    m_upgradeShieldsRegenerationRatioButton.setAction(new ShieldsChargeUpgradeAction());
    m_upgradeShieldsRegenerationRatioButton.setCaption("Shields charging");
    m_upgradeShieldsRegenerationRatioButton.setLine2Caption("+25% ");
    m_upgradeShieldsRegenerationRatioButton.setBasicCost(1500);
    m_upgradeShieldsRegenerationRatioButton.setTextXRelativePos(0.135f);

    yPos += buttonHeight + buttonYOffset;

    m_upgradeShieldsButton =
      new VirtualUpgradeSelectButton(
          xPos,
          yPos,
          xPos + buttonWidht,
          yPos + buttonHeight,
          138,
          _objectsManager.getTextPrinter(),
          TexturesManagerForDialogs.TEXTURE_UPGRADE_MENU_BUTTON_02_UP,
          TexturesManagerForDialogs.TEXTURE_UPGRADE_MENU_BUTTON_02_DOWN);

    m_upgradeShieldsButton.setAction(new ShieldsUpgradeAction());
    m_upgradeShieldsButton.setCaption("Shields");
    m_upgradeShieldsButton.setLine2Caption("+10% ");
    m_upgradeShieldsButton.setUpgradeLevel(currentGameSettings);
    m_upgradeShieldsButton.setBasicCost(500);
    m_upgradeShieldsButton.setTextXRelativePos(0.200f);

    yPos += buttonHeight + buttonYOffset;

    m_upgradeJammingButton =
        new VirtualUpgradeSelectButton(
            xPos,
            yPos,
            xPos + buttonWidht,
            yPos + buttonHeight,
            139,
            _objectsManager.getTextPrinter(),
            TexturesManagerForDialogs.TEXTURE_UPGRADE_MENU_BUTTON_03_UP,
            TexturesManagerForDialogs.TEXTURE_UPGRADE_MENU_BUTTON_03_DOWN);

    m_upgradeJammingButton.setAction(new RadarEchoUpgradeAction());
    m_upgradeJammingButton.setCaption("Stealth");
    m_upgradeJammingButton.setLine2Caption("+10% ");
    m_upgradeJammingButton.setBasicCost(1000);
    m_upgradeJammingButton.setTextXRelativePos(0.235f);

    yPos += buttonHeight + buttonYOffset;

    // Right column: x is measured back from _right by one button width.
    xPos = _right - buttonWidht;
    yPos = (_top - _bottom) - buttonHeight;

    // Has no action and is left out of m_upgradeButtons. Its id 144 sends presses to the purchase
    // case, and updateDialog decides whether it is blocked.
    m_buyCreditsButton =
        new VirtualUpgradeSelectButton(
            xPos,
            yPos,
            xPos + buttonWidht,
            yPos + buttonHeight,
            144,
            _objectsManager.getTextPrinter(),
            TexturesManagerForDialogs.TEXTURE_UPGRADE_MENU_BUTTON_09_UP,
            TexturesManagerForDialogs.TEXTURE_UPGRADE_MENU_BUTTON_09_DOWN);

    m_buyCreditsButton.setCaption("   Buy 100000");
    m_buyCreditsButton.setLine2Caption("   credit points");

    xPos = _right - buttonWidht;
    yPos = 0;

    m_upgradeGunCoolingDownRatioButton =
        new VirtualUpgradeSelectButton(
            xPos,
            yPos,
            xPos + buttonWidht,
            yPos + buttonHeight,
            140,
            _objectsManager.getTextPrinter(),
            TexturesManagerForDialogs.TEXTURE_UPGRADE_MENU_BUTTON_05_UP,
            TexturesManagerForDialogs.TEXTURE_UPGRADE_MENU_BUTTON_05_DOWN);

    m_upgradeGunCoolingDownRatioButton.setAction(new GunCoolingRatioUpgradeAction());
    m_upgradeGunCoolingDownRatioButton.setCaption("Gun cooling ratio");
    m_upgradeGunCoolingDownRatioButton.setLine2Caption("+10% ");
    m_upgradeGunCoolingDownRatioButton.setBasicCost(850);
    m_upgradeGunCoolingDownRatioButton.setTextXRelativePos(0.115f);

    // Plain assignment rather than +=, because this column restarts from y 0: in the 800 by 480
    // example it lands at 99.
    yPos = buttonHeight + buttonYOffset;

    m_upgradeFireRatioButton =
        new VirtualUpgradeSelectButton(
            xPos,
            yPos,
            xPos + buttonWidht,
            yPos + buttonHeight,
            140,
            _objectsManager.getTextPrinter(),
            TexturesManagerForDialogs.TEXTURE_UPGRADE_MENU_BUTTON_07_UP,
            TexturesManagerForDialogs.TEXTURE_UPGRADE_MENU_BUTTON_07_DOWN);

    m_upgradeFireRatioButton.setAction(new GunRatioUpgradeAction());
    m_upgradeFireRatioButton.setCaption("Fire ratio");
    m_upgradeFireRatioButton.setLine2Caption("+10% ");
    m_upgradeFireRatioButton.setBasicCost(850);
    m_upgradeFireRatioButton.setTextXRelativePos(0.280f);

    yPos += buttonHeight + buttonYOffset;

    m_upgradeFirePowerButton =
        new VirtualUpgradeSelectButton(
            xPos,
            yPos,
            xPos + buttonWidht,
            yPos + buttonHeight,
            141,
            _objectsManager.getTextPrinter(),
            TexturesManagerForDialogs.TEXTURE_UPGRADE_MENU_BUTTON_08_UP,
            TexturesManagerForDialogs.TEXTURE_UPGRADE_MENU_BUTTON_08_DOWN);

    m_upgradeFirePowerButton.setAction(new GunPowerUpgradeAction());
    m_upgradeFirePowerButton.setCaption("Fire power");
    m_upgradeFirePowerButton.setLine2Caption("+10% ");
    m_upgradeFirePowerButton.setBasicCost(650);
    m_upgradeFirePowerButton.setTextXRelativePos(0.250f);

    // Centred horizontally: with _left at 0 and a width of 800, x = 400 - 96 = 304.
    xPos = _left + ((_right - _left) / 2) - buttonWidht / 2;
    yPos = 0;

    m_buyUpgradeButton =
        new VirtualSingleLineCaptionButton(
            xPos,
            yPos,
            xPos + buttonWidht,
            yPos + buttonHeight,
            143,
            _objectsManager.getTextPrinter(),
            TexturesManagerForDialogs.TEXTURE_UPGRADE_MENU_BUTTON_04_UP,
            TexturesManagerForDialogs.TEXTURE_UPGRADE_MENU_BUTTON_04_DOWN);

    m_buyUpgradeButton.setCaption("   UPGRADE");
    // Starts blocked; updateDialog unblocks it only while some upgrade button is down.
    m_buyUpgradeButton.setBlock(true);

    addButton(m_backToMainMenuButton);

    addButton(m_upgradeShieldsButton);
    addButton(m_upgradeJammingButton);
    addButton(m_upgradeShieldsRegenerationRatioButton);
    addButton(m_upgradeFireRatioButton);
    addButton(m_upgradeFirePowerButton);

    addButton(m_buyUpgradeButton);
    addButton(m_buyCreditsButton);
    addButton(m_upgradeGunCoolingDownRatioButton);

    addButton(m_moreCreditPointsButton);

    m_upgradeButtons.add(m_upgradeShieldsButton);
    m_upgradeButtons.add(m_upgradeJammingButton);
    m_upgradeButtons.add(m_upgradeFireRatioButton);
    m_upgradeButtons.add(m_upgradeFirePowerButton);
    m_upgradeButtons.add(m_upgradeShieldsRegenerationRatioButton);
    m_upgradeButtons.add(m_upgradeGunCoolingDownRatioButton);

    // Must come after the setBasicCost calls and the list fill above, or the total would be built
    // from incomplete buttons.
    m_fullUpgradeCost = calculateFullUpgradeCost();

    // Runs last because it reads every button and the billing manager.
    updateDialog(true);
  }

  /**
   * Returns true as soon as one upgrade button reports it is below its maximum level, and false
   * when all six are at the maximum.
   */
  private final boolean isUpgradeAllowed(GameSettings _gameSettings) {
    boolean result = false;

    for (VirtualUpgradeSelectButton currentButton : m_upgradeButtons) {
      if (currentButton.getAction().isUpgradedToMaximumLevel(_gameSettings) == false) {
        result = true;
        break;
      }
    }

    return result;
  }

  private final int calculateFullUpgradeCost() {
    int result = 0;

    for (VirtualUpgradeSelectButton currentButton : m_upgradeButtons) {
      result += currentButton.getFullUpgradeCost();
    }

    return result;
  }

  /**
   * Sums getCurrentUpgradeCost over the six buttons; updateDialog adds this sum to the score.
   */
  private final int calculateCurrentUpgradeCost() {
    int result = 0;

    for (VirtualUpgradeSelectButton currentButton : m_upgradeButtons) {
      result += currentButton.getCurrentUpgradeCost();
    }

    return result;
  }

  /**
   * The flag is passed through to each button's update: the constructor and initialize pass true,
   * and a selection change passes false.
   */
  private final void updateDialog(boolean _updateLevelsOnButtons) {
    GameSettings currentGameSetting = m_objectsManager.getGameSettings();

    m_credits = String.valueOf(currentGameSetting.getScore());

    boolean atLeastOneSelectionButtonPressDown = false;

    for (VirtualUpgradeSelectButton currentButton : m_upgradeButtons) {
      currentButton.update(currentGameSetting, _updateLevelsOnButtons);

      if (currentButton.isDown()) {
        atLeastOneSelectionButtonPressDown = true;
      }
    }

    // Blocked unless at least one upgrade selection is held down, so UPGRADE needs something
    // selected.
    m_buyUpgradeButton.setBlock(!atLeastOneSelectionButtonPressDown);

    // Score plus the cost of the current selections: a score of 10000 with selections costing 2000
    // gives 12000.
    int currentScoreFund = calculateCurrentUpgradeCost() + currentGameSetting.getScore();

    // Credit purchase is offered only when billing is supported, something is left to upgrade, and
    // the full cost exceeds that fund. With a full cost of 50000 and a fund of 12000, the button
    // is unblocked.
    if ((m_objectsManager.getBillingManager().isBillingSupported()) &&
        (isUpgradeAllowed(currentGameSetting)) &&
        (m_fullUpgradeCost > currentScoreFund)) {
      m_buyCreditsButton.setBlock(false);
    } else {
      m_buyCreditsButton.setBlock(true);
    }
  }

  @Override
  public boolean processPointerUp(int _ptrIdx) {
    return false;
  }

  @Override
  public void draw(GL10 _gl) {
    // Base drawing comes first, then the text, so the text is drawn after whatever the base class
    // draws.
    super.draw(_gl);

    TextFont textPrinter = m_objectsManager.getTextPrinter();

    textPrinter.setWhiteColor(TextFont.MEIRYO_FONTS_02);
    // Each print is preceded by setWhiteColor on the same font id it prints with.
    textPrinter.printAt(_gl,
        m_objectsManager.getString(R.string.player_ship_upgrade_dialog_caption),
        m_captionXpos,
        m_captionYpos,
        TextFont.MEIRYO_FONTS_02);

    textPrinter.setWhiteColor(TextFont.MEIRYO_FONTS_03);
    textPrinter.printAt(_gl,
      "CREDITS: " + m_credits,
      m_creditsXPos,
      m_creditsYPos,
        TextFont.MEIRYO_FONTS_03);

    drawStatus(_gl);
  }

  /**
   * Prints six stat lines from the current settings, lowering y by one text height per line, so
   * the list extends below m_infoYPos.
   */
  private final void drawStatus(GL10 _gl) {
    TextFont textPrinter = m_objectsManager.getTextPrinter();

    textPrinter.setWhiteColor(TextFont.MEIRYO_FONTS_02);

    String stringData = String.valueOf(m_objectsManager.getGameSettings().getPlayerShipInitialShieldsLevel());

    int yPos = m_infoYPos;

    textPrinter.printAt(_gl, "Shields level: " + stringData + " kN", m_infoXPos, yPos, TextFont.MEIRYO_FONTS_02);

    yPos -= textPrinter.getTextHeight(TextFont.MEIRYO_FONTS_02);

    // %.2g keeps two significant digits, so 1.25 shows as 1.3, and it uses the default locale's
    // decimal mark.
    stringData = String.format("%.2g", m_objectsManager.getGameSettings().getPlayerShipShieldsChargingRatio());

    textPrinter.printAt(_gl, "Shields charging ratio: " + stringData, m_infoXPos, yPos, TextFont.MEIRYO_FONTS_02);

    yPos -= textPrinter.getTextHeight(TextFont.MEIRYO_FONTS_02);

    stringData = String.format("%.2g", m_objectsManager.getGameSettings().getPlayerShipRadarEchoLevel());

    textPrinter.printAt(_gl, "Radar echo level: " + stringData + " m2", m_infoXPos, yPos, TextFont.MEIRYO_FONTS_02);

    yPos -= textPrinter.getTextHeight(TextFont.MEIRYO_FONTS_02);

    stringData = String.valueOf(m_objectsManager.getGameSettings().getPlayerGunPower());

    textPrinter.printAt(_gl, "Gun blast power: " + stringData + " kN", m_infoXPos, yPos, TextFont.MEIRYO_FONTS_02);

    yPos -= textPrinter.getTextHeight(TextFont.MEIRYO_FONTS_02);

    stringData = String.valueOf(m_objectsManager.getGameSettings().getPlayerShipGunRatio());

    textPrinter.printAt(_gl, "Gun blast delay: " + stringData + " ms", m_infoXPos, yPos, TextFont.MEIRYO_FONTS_02);

    yPos -= textPrinter.getTextHeight(TextFont.MEIRYO_FONTS_02);

    stringData = String.format("%.2g", m_objectsManager.getGameSettings().getPlayerShipGunCoolingDownRatio());

    textPrinter.printAt(_gl, "Gun cooling ratio: " + stringData, m_infoXPos, yPos, TextFont.MEIRYO_FONTS_02);
  }

  @Override
  public void initialize() {
    super.initialize();

    updateDialog(true);
  }

  @Override
  public boolean processPointerDown(int _ptrIdx, float _x, float _y) {
    boolean result = false;

    // The base call decides whether a button was hit; getButtonId and getButton then refer to that
    // button.
    if (super.processPointerDown(_ptrIdx, _x, _y)) {
      switch (getButtonId()) {
        case 142: {
          // While a purchase is running, leaving is refused: the dialog is re-initialized, the
          // warning is shown, and false is returned so the press counts as unhandled.
          if (m_objectsManager.getBillingManager().isProcessingTransaction()) {
            super.initialize();
            showTransactionIsRunningWarning();
            return result;
          } else {
            // Selections not yet bought are rolled back before leaving.
            giveBackPendingUpgrades();
          }
        }
        break;
        case 143: {

          // Saves the settings as they stand, including whatever the selections have written into
          // them, before initialize refreshes the buttons.
          m_objectsManager
              .getGameSettings()
              .saveSettings();

          initialize();
        }
        break;
        case 144: // Buy credits
        {
          // The button is released right away so it does not stay pressed while the purchase
          // proceeds.
          m_objectsManager.getBillingManager().purchase250000Credits();

          VirtualButton button = getButton();

          if (button != null) {
            button.setUp();
          }
        }
        break;
        default: {
          // Every other id is taken to be an upgrade button, and the cast depends on that. After
          // the base call, down means newly selected and up means deselected.
          VirtualUpgradeSelectButton currentButton = (VirtualUpgradeSelectButton)getButton();

          if (currentButton != null) {
            if (currentButton.isDown()) {
              currentButton.processSelection(m_objectsManager.getGameSettings());
            } else {
              currentButton.processDeSelection(m_objectsManager.getGameSettings());
            }

            // Passes false, unlike the constructor and initialize, then recomputes the credits
            // text and which buttons are blocked.
            updateDialog(false);
          }
        }
        break;
      }

      result = true;
    }

    return result;
  }

  /**
   * Lets a quit request act like a press on back: pending selections are given back, and the back
   * button is marked pressed with its id recorded, as the base press handling would do. During a
   * purchase, only the warning is shown.
   */
  public final void quitGameButtonPressedDown() {
    if (!m_objectsManager.getBillingManager().isProcessingTransaction()) {
      giveBackPendingUpgrades();
      m_backToMainMenuButton.setPressDown();

      m_pressedButton = m_backToMainMenuButton;
      setButtonId(m_backToMainMenuButton.getId());
    } else {
      showTransactionIsRunningWarning();
    }
  }

  /**
   * Every upgrade still selected is deselected against the settings before leaving, so what was
   * selected and not upgraded is given back.
   */
  private final void giveBackPendingUpgrades() {
    for (VirtualUpgradeSelectButton currentButton : m_upgradeButtons) {
      if (currentButton.isDown()) {
        currentButton.processDeSelection(m_objectsManager.getGameSettings());
      }
    }
  }

  /**
   * Asks the activity to show its dialog with id 11 through Activity.showDialog.
   */
  private final void showTransactionIsRunningWarning() {
    m_activity.showDialog(11);
  }
}
