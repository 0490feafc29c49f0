/*
 * Gives each texture used in tournament mode a fixed integer id, and in initialize loads each
 * drawable resource under its id through the inherited loadTexture. Ids start one past
 * TextFont.FONT_COUNT, so they stay clear of the range that constant covers, and initialize sizes
 * the inherited m_textures array from TEXTURE_COUNT before it loads anything. Two inputs choose
 * which drawables are loaded: the engine settings pick the HUD image, and the version number picks
 * between two sets of base-structure images. The static getLoadingProgressTextureId maps a
 * zero-based level number to one of the loading-screen ids that initialize loads last.
 */
package gartatro.spacehunter;

import android.content.Context;

import javax.microedition.khronos.opengles.GL10;

import gartatro.spacehunter.Serialization.EngineSettings;

/**
 * Supplies the tournament texture set on top of TexturesManager: the constants are the ids callers
 * use, and the override of initialize binds a drawable to each of the loaded ones. Callers must
 * construct it and then call initialize with a live GL10 before any id is used to look up a
 * texture.
 */
public class TexturesManagerForTournament
    extends TexturesManager
{
    /**
     * Base of every id in this class; each constant adds a positive step to it, so no id here
     * equals TextFont.FONT_COUNT itself or any smaller value.
     */
    private static final int TEXTURE_OFFSET = TextFont.FONT_COUNT;

    /**
     * Up and down pad states get separate ids, but initialize loads both from the same
     * virtual_pad_button drawable. A distinct pressed image would only need a change to the second
     * load call.
     */
    public static final int TEXTURE_VIRTUAL_PAD_BUTTON_UP = TEXTURE_OFFSET + 1;
    public static final int TEXTURE_VIRTUAL_PAD_BUTTON_DOWN = TEXTURE_OFFSET + 2;
    public static final int TEXTURE_VIRTUAL_PAD_BACKGROUND = TEXTURE_OFFSET + 3;
    public static final int TEXTURE_VIRTUAL_THROTTLE_CONTROL_BACKGROUND = TEXTURE_OFFSET + 4;
    public static final int TEXTURE_VIRTUAL_FIRE_BUTTON = TEXTURE_OFFSET + 5;

    /**
     * Filled from one of two HUD drawables, depending on whether the engine settings report
     * virtual pad steering.
     */
    public static final int TEXTURE_HUD = TEXTURE_OFFSET + 6;
    public static final int TEXTURE_SPACESHIP = TEXTURE_OFFSET + 7;
    public static final int TEXTURE_PLAYER_BULLET = TEXTURE_OFFSET + 8;
    public static final int TEXTURE_ENEMY_SHIP_BULLET = TEXTURE_OFFSET + 9;
    public static final int TEXTURE_FRIENDLY_UNIT_BULLET = TEXTURE_OFFSET + 10;

    /**
     * Six faces of the sky box, one id each. They always come from the same drawable set, whatever
     * the settings or version passed to initialize.
     */
    public static final int TEXTURE_SKYBOX_FRONT = TEXTURE_OFFSET + 11;
    public static final int TEXTURE_SKYBOX_BACK = TEXTURE_OFFSET + 12;
    public static final int TEXTURE_SKYBOX_RIGHT = TEXTURE_OFFSET + 13;
    public static final int TEXTURE_SKYBOX_LEFT = TEXTURE_OFFSET + 14;
    public static final int TEXTURE_SKYBOX_TOP = TEXTURE_OFFSET + 15;
    public static final int TEXTURE_SKYBOX_BOTTOM = TEXTURE_OFFSET + 16;

    public static final int TEXTURE_SHIELDS = TEXTURE_OFFSET + 17;

    public static final int TEXTURE_HUD_ENEMY_MARK_01 = TEXTURE_OFFSET + 18;

    /**
     * Five consecutive ids, offsets 19 to 23, each with its own drawable of the matching suffix.
     */
    public static final int TEXTURE_HUD_ENEMY_MARK_02_00 = TEXTURE_OFFSET + 19;
    public static final int TEXTURE_HUD_ENEMY_MARK_02_25 = TEXTURE_OFFSET + 20;
    public static final int TEXTURE_HUD_ENEMY_MARK_02_50 = TEXTURE_OFFSET + 21;
    public static final int TEXTURE_HUD_ENEMY_MARK_02_75 = TEXTURE_OFFSET + 22;
    public static final int TEXTURE_HUD_ENEMY_MARK_02_99 = TEXTURE_OFFSET + 23;

    public static final int TEXTURE_HUD_FRIEND_MARK_01 = TEXTURE_OFFSET + 24;
    public static final int TEXTURE_HUD_FRIEND_MARK_02 = TEXTURE_OFFSET + 25;

    public static final int TEXTURE_HUD_SHIELDS_UP_INDICATOR = TEXTURE_OFFSET + 26;

    public static final int TEXTURE_LEVEL_LOADING_PROGRESS_BAR = TEXTURE_OFFSET + 27;

    public static final int TEXTURE_ENEMY_SPACE_FIGHTER_01 = TEXTURE_OFFSET + 28;
    public static final int TEXTURE_HUD_ENEMY_MARK_03 = TEXTURE_OFFSET + 29;
    public static final int TEXTURE_HUD_ENEMY_MARK_04 = TEXTURE_OFFSET + 30;

    public static final int TEXTURE_ENEMY_SPACE_ROCKET_01 = TEXTURE_OFFSET + 31;

    /**
     * Each base-structure id from here through the hangar ids has two candidate drawables.
     * initialize picks the plain one when the version is 1 and the "_lows" one for any other
     * version.
     */
    public static final int TEXTURE_NEW_BASE_SIDE_PILAR_MAIN = TEXTURE_OFFSET + 32;
    public static final int TEXTURE_NEW_BASE_SIDE_PILLAR_TOP = TEXTURE_OFFSET + 33;
    public static final int TEXTURE_NEW_BASE_SIDE_PILLAR_LOWER = TEXTURE_OFFSET + 34;
    public static final int TEXTURE_NEW_BASE_SIDE_PILLAR_LOWEST = TEXTURE_OFFSET + 35;
    public static final int TEXTURE_NEW_BASE_SIDE_PILLAR_EXTRA = TEXTURE_OFFSET + 36;
    public static final int TEXTURE_NEW_BASE_ALMOST_TOP = TEXTURE_OFFSET + 37;
    public static final int TEXTURE_NEW_BASE_CENTER = TEXTURE_OFFSET + 38;
    public static final int TEXTURE_NEW_BASE_CIRCLE = TEXTURE_OFFSET + 39;
    public static final int TEXTURE_NEW_BASE_ROTOR = TEXTURE_OFFSET + 40;
    public static final int TEXTURE_NEW_BASE_THICKEST = TEXTURE_OFFSET + 41;
    public static final int TEXTURE_NEW_BASE_TOP = TEXTURE_OFFSET + 42;
    public static final int TEXTURE_NEW_BASE_CONNECTOR = TEXTURE_OFFSET + 43;
    public static final int TEXTURE_NEW_BASE_HANGAR = TEXTURE_OFFSET + 44;

    public static final int TEXTURE_HUD_COMM_WARNING_OVERLOAD = TEXTURE_OFFSET + 45;
    public static final int TEXTURE_HUD_COMM_WARNING_PLAYER_IS_HIT = TEXTURE_OFFSET + 46;
    public static final int TEXTURE_HUD_COMM_WARNING_NEW_CONTACTS = TEXTURE_OFFSET + 47;
    public static final int TEXTURE_HUD_COMM_WARNING_SPACE_BASE_IS_UNDER_FIRE = TEXTURE_OFFSET + 48;
    public static final int TEXTURE_HUD_COMM_WARNING_PLAYER_IS_LEAVING_PLAYGROUND = TEXTURE_OFFSET + 49;
    public static final int TEXTURE_MENU_01 = TEXTURE_OFFSET + 50;
    /**
     * Loaded from loading_progress_dialog_00, the same drawable that later fills
     * TEXTURE_GAME_LOADING_SCREEN_00, so the two ids show the same image.
     */
    public static final int TEXTURE_SPLASH_SCREEN = TEXTURE_OFFSET + 51;
    /**
     * Fifteen frame ids with consecutive offsets 52 to 66. Frame n therefore sits at
     * TEXTURE_FIRST_EXPLOSION_1 + n - 1, and each is loaded from expl0001 through expl0015 in
     * order.
     */
    public static final int TEXTURE_FIRST_EXPLOSION_1 = TEXTURE_OFFSET + 52;
    public static final int TEXTURE_FIRST_EXPLOSION_2 = TEXTURE_OFFSET + 53;
    public static final int TEXTURE_FIRST_EXPLOSION_3 = TEXTURE_OFFSET + 54;
    public static final int TEXTURE_FIRST_EXPLOSION_4 = TEXTURE_OFFSET + 55;
    public static final int TEXTURE_FIRST_EXPLOSION_5 = TEXTURE_OFFSET + 56;
    public static final int TEXTURE_FIRST_EXPLOSION_6 = TEXTURE_OFFSET + 57;
    public static final int TEXTURE_FIRST_EXPLOSION_7 = TEXTURE_OFFSET + 58;
    public static final int TEXTURE_FIRST_EXPLOSION_8 = TEXTURE_OFFSET + 59;
    public static final int TEXTURE_FIRST_EXPLOSION_9 = TEXTURE_OFFSET + 60;
    public static final int TEXTURE_FIRST_EXPLOSION_10 = TEXTURE_OFFSET + 61;
    public static final int TEXTURE_FIRST_EXPLOSION_11 = TEXTURE_OFFSET + 62;
    public static final int TEXTURE_FIRST_EXPLOSION_12 = TEXTURE_OFFSET + 63;
    public static final int TEXTURE_FIRST_EXPLOSION_13 = TEXTURE_OFFSET + 64;
    public static final int TEXTURE_FIRST_EXPLOSION_14 = TEXTURE_OFFSET + 65;
    public static final int TEXTURE_FIRST_EXPLOSION_15 = TEXTURE_OFFSET + 66;
    public static final int TEXTURE_ENEMY_SPACE_ROCKET_02 = TEXTURE_OFFSET + 67;
    public static final int TEXTURE_BACK_2_MAIN_MENU_BUTTON = TEXTURE_OFFSET + 68;
    public static final int TEXTURE_HUD_FLARE = TEXTURE_OFFSET + 69;
    /**
     * Offset 70; offset 71 has no constant, so the next group starts at 72.
     */
    public static final int TEXTURE_NEW_BASE_HANGAR_BACK = TEXTURE_OFFSET + 70;
    /**
     * Fifteen consecutive frame ids, offsets 72 to 86, filled from expl60001 through expl60015.
     */
    public static final int TEXTURE_SIXTH_EXPLOSION_1 = TEXTURE_OFFSET + 72;
    public static final int TEXTURE_SIXTH_EXPLOSION_2 = TEXTURE_OFFSET + 73;
    public static final int TEXTURE_SIXTH_EXPLOSION_3 = TEXTURE_OFFSET + 74;
    public static final int TEXTURE_SIXTH_EXPLOSION_4 = TEXTURE_OFFSET + 75;
    public static final int TEXTURE_SIXTH_EXPLOSION_5 = TEXTURE_OFFSET + 76;
    public static final int TEXTURE_SIXTH_EXPLOSION_6 = TEXTURE_OFFSET + 77;
    public static final int TEXTURE_SIXTH_EXPLOSION_7 = TEXTURE_OFFSET + 78;
    public static final int TEXTURE_SIXTH_EXPLOSION_8 = TEXTURE_OFFSET + 79;
    public static final int TEXTURE_SIXTH_EXPLOSION_9 = TEXTURE_OFFSET + 80;
    public static final int TEXTURE_SIXTH_EXPLOSION_10 = TEXTURE_OFFSET + 81;
    public static final int TEXTURE_SIXTH_EXPLOSION_11 = TEXTURE_OFFSET + 82;
    public static final int TEXTURE_SIXTH_EXPLOSION_12 = TEXTURE_OFFSET + 83;
    public static final int TEXTURE_SIXTH_EXPLOSION_13 = TEXTURE_OFFSET + 84;
    public static final int TEXTURE_SIXTH_EXPLOSION_14 = TEXTURE_OFFSET + 85;
    public static final int TEXTURE_SIXTH_EXPLOSION_15 = TEXTURE_OFFSET + 86;
    /**
     * Offset 87; offset 88 has no constant, and the star dust id follows at 89.
     */
    public static final int TEXTURE_FOG_01 = TEXTURE_OFFSET + 87;
    public static final int TEXTURE_STAR_DUST = TEXTURE_OFFSET + 89;
    public static final int TEXTURE_ENEMY_DRONE = TEXTURE_OFFSET + 90;
    /**
     * Fifteen consecutive frame ids, offsets 91 to 105, filled from expl40001 through expl40015.
     */
    public static final int TEXTURE_FOURTH_EXPLOSION_1 = TEXTURE_OFFSET + 91;
    public static final int TEXTURE_FOURTH_EXPLOSION_2 = TEXTURE_OFFSET + 92;
    public static final int TEXTURE_FOURTH_EXPLOSION_3 = TEXTURE_OFFSET + 93;
    public static final int TEXTURE_FOURTH_EXPLOSION_4 = TEXTURE_OFFSET + 94;
    public static final int TEXTURE_FOURTH_EXPLOSION_5 = TEXTURE_OFFSET + 95;
    public static final int TEXTURE_FOURTH_EXPLOSION_6 = TEXTURE_OFFSET + 96;
    public static final int TEXTURE_FOURTH_EXPLOSION_7 = TEXTURE_OFFSET + 97;
    public static final int TEXTURE_FOURTH_EXPLOSION_8 = TEXTURE_OFFSET + 98;
    public static final int TEXTURE_FOURTH_EXPLOSION_9 = TEXTURE_OFFSET + 99;
    public static final int TEXTURE_FOURTH_EXPLOSION_10 = TEXTURE_OFFSET + 100;
    public static final int TEXTURE_FOURTH_EXPLOSION_11 = TEXTURE_OFFSET + 101;
    public static final int TEXTURE_FOURTH_EXPLOSION_12 = TEXTURE_OFFSET + 102;
    public static final int TEXTURE_FOURTH_EXPLOSION_13 = TEXTURE_OFFSET + 103;
    public static final int TEXTURE_FOURTH_EXPLOSION_14 = TEXTURE_OFFSET + 104;
    public static final int TEXTURE_FOURTH_EXPLOSION_15 = TEXTURE_OFFSET + 105;
    public static final int TEXTURE_CRUISER_WING = TEXTURE_OFFSET + 106;
    public static final int TEXTURE_CRUISER_BASE = TEXTURE_OFFSET + 107;
    public static final int TEXTURE_CRUISER_GAUSS = TEXTURE_OFFSET + 108;
    public static final int TEXTURE_GAUSS_BULLET = TEXTURE_OFFSET + 109;
    public static final int TEXTURE_AUTO_GUN = TEXTURE_OFFSET + 110;
    public static final int TEXTURE_EXPLOSION_SPARK = TEXTURE_OFFSET + 111;
    public static final int TEXTURE_DESTROYED_DARK_PARTS = TEXTURE_OFFSET + 112;
    public static final int TEXTURE_ENEMY_STEALTH_FIGHTER = TEXTURE_OFFSET + 113;
    public static final int TEXTURE_ENEMY_AA_ROCKET = TEXTURE_OFFSET + 114;
    public static final int TEXTURE_VIRTUAL_THROTTLE_CONTROL_BUTTON = TEXTURE_OFFSET + 115;
    public static final int TEXTURE_VIRTUAL_ROLL_CONTROL_BUTTON = TEXTURE_OFFSET + 116;
    public static final int TEXTURE_PROGRESS_BAR_GUN_OVERHEATING = TEXTURE_OFFSET + 117;
    public static final int TEXTURE_PROGRESS_BAR_SHIELDS_LEVEL = TEXTURE_OFFSET + 118;
    public static final int TEXTURE_ALLY_FIGHTER = TEXTURE_OFFSET + 119;
    public static final int TEXTURE_HUD_ENEMY_MARK_05 = TEXTURE_OFFSET + 120;
    public static final int TEXTURE_HUD_ENEMY_MARK_06 = TEXTURE_OFFSET + 121;
    public static final int TEXTURE_HUD_LOCKED_ENEMY_MARK_01 = TEXTURE_OFFSET + 122;
    public static final int TEXTURE_HUD_LOCKED_ENEMY_MARK_02 = TEXTURE_OFFSET + 123;
    public static final int TEXTURE_HUD_LOCKED_ENEMY_MARK_03 = TEXTURE_OFFSET + 124;
    public static final int TEXTURE_HUD_LOCKED_ENEMY_MARK_04 = TEXTURE_OFFSET + 125;
    /**
     * Seven loading screens at consecutive offsets 126 to 132. getLoadingProgressTextureId adds a
     * remainder to TEXTURE_GAME_LOADING_SCREEN_00, so these ids must stay consecutive and in
     * order; inserting an id between them would shift every level's screen.
     */
    public static final int TEXTURE_GAME_LOADING_SCREEN_00 = TEXTURE_OFFSET + 126;
    public static final int TEXTURE_GAME_LOADING_SCREEN_01 = TEXTURE_OFFSET + 127;
    public static final int TEXTURE_GAME_LOADING_SCREEN_02 = TEXTURE_OFFSET + 128;
    public static final int TEXTURE_GAME_LOADING_SCREEN_03 = TEXTURE_OFFSET + 129;
    public static final int TEXTURE_GAME_LOADING_SCREEN_04 = TEXTURE_OFFSET + 130;
    public static final int TEXTURE_GAME_LOADING_SCREEN_05 = TEXTURE_OFFSET + 131;
    public static final int TEXTURE_GAME_LOADING_SCREEN_06 = TEXTURE_OFFSET + 132;
    /**
     * Loading screen returned for levels 8 to 11, counting from 1. It is loaded from
     * loading_progress_dialog_99 rather than from the numbered series.
     */
    public static final int TEXTURE_GAME_LOADING_SCREEN_XX = TEXTURE_OFFSET + 133; //Tournament Game Texture

    /**
     * Length given to the m_textures array that initialize allocates, so it bounds the slots
     * available to the ids above.
     */
    public static final int TEXTURE_COUNT = TEXTURE_OFFSET + 133;


    /**
     * Package-private, so only code in gartatro.spacehunter can create one. The context goes
     * straight to the base constructor, and no texture is loaded until initialize is called.
     */
    TexturesManagerForTournament(Context _context)
    {
        super(_context);
    }

    /**
     * Takes a zero-based level and returns a texture id, without touching instance state.
     * Examples: 0 gives SCREEN_00, 6 gives SCREEN_06, 7 to 10 give SCREEN_XX, 11 gives SCREEN_03
     * (11 % 8 = 3), 14 gives SCREEN_06. The input should be non-negative: Java's % keeps the sign,
     * so -1 would give SCREEN_00 - 1.
     */
    public static final int getLoadingProgressTextureId(int _currentLevel)
    {
        // The range test below is written in one-based terms, so zero-based input 7 becomes 8 and
        // input 10 becomes 11.
        int level = _currentLevel + 1; //give me level 1 for level 1 (not level 0 as in numbers)!

        // Both bounds are inclusive. This branch catches input 7, where the remainder 7 would
        // otherwise give SCREEN_00 + 7; that sum is the same number as SCREEN_XX, so both paths
        // give the same id for it.
        if ((8 <= level) && (11 >= level))
            return TexturesManagerForTournament.TEXTURE_GAME_LOADING_SCREEN_XX;

        // Uses the zero-based value, not level. The remainder 0 to 7 cycles through the screens
        // every eight levels: input 8 would give SCREEN_00 again, but it is caught above; input 12
        // gives 4, so SCREEN_04.
        return ((_currentLevel % 8) + TexturesManagerForTournament.TEXTURE_GAME_LOADING_SCREEN_00);
    }


    /**
     * Must run on the thread that owns the GL context, since _gl is passed to every load.
     * _engineSettings is dereferenced at once, so a null value throws before any HUD image is
     * loaded. _version selects the base-structure drawables: 1 picks the plain set, and any other
     * value, including 0 or 2, picks the "_lows" set.
     */
    @Override
    public void initialize(GL10 _gl, int _version, EngineSettings _engineSettings)
    {
        // A fresh array replaces any earlier one before the first load, so each call to initialize
        // starts from an empty table sized by TEXTURE_COUNT rather than adding to old entries.
        m_textures = new int[TEXTURE_COUNT];

        // Order inside initialize does not matter between different ids, since each call names its
        // target id explicitly; only two calls aimed at the same id would overwrite each other.
        this.loadTexture(R.drawable.virtual_pad_button, TEXTURE_VIRTUAL_PAD_BUTTON_UP, _gl);
        this.loadTexture(R.drawable.virtual_pad_button, TEXTURE_VIRTUAL_PAD_BUTTON_DOWN, _gl);
        this.loadTexture(R.drawable.virtual_pad_bacground, TEXTURE_VIRTUAL_PAD_BACKGROUND, _gl);
        this.loadTexture(R.drawable.virtual_throttle_bacground, TEXTURE_VIRTUAL_THROTTLE_CONTROL_BACKGROUND, _gl);
        this.loadTexture(R.drawable.fire_button, TEXTURE_VIRTUAL_FIRE_BUTTON, _gl);

        this.loadTexture(R.drawable.bullet01, TEXTURE_PLAYER_BULLET, _gl);
        this.loadTexture(R.drawable.bullet02, TEXTURE_ENEMY_SHIP_BULLET, _gl);
        this.loadTexture(R.drawable.bullet03, TEXTURE_FRIENDLY_UNIT_BULLET, _gl);

        // Exactly one of the two HUD drawables goes under TEXTURE_HUD: hud_02 when virtual pad
        // steering is on, hud_02b otherwise.
        if (_engineSettings.isVirtualPadSteering())
            this.loadTexture(R.drawable.hud_02, TEXTURE_HUD, _gl);
        else
            this.loadTexture(R.drawable.hud_02b, TEXTURE_HUD, _gl);

        // The player ship id is filled from the color_grid drawable.
        this.loadTexture(R.drawable.color_grid, TEXTURE_SPACESHIP, _gl);
        // The sky box uses the level2_normal images for all six faces, with no branch on settings
        // or version.
        this.loadTexture(R.drawable.sky_box_level2_normal_front, TEXTURE_SKYBOX_FRONT, _gl);
        this.loadTexture(R.drawable.sky_box_level2_normal_back, TEXTURE_SKYBOX_BACK, _gl);
        this.loadTexture(R.drawable.sky_box_level2_normal_right, TEXTURE_SKYBOX_RIGHT, _gl);
        this.loadTexture(R.drawable.sky_box_level2_normal_left, TEXTURE_SKYBOX_LEFT, _gl);
        this.loadTexture(R.drawable.sky_box_level2_normal_top, TEXTURE_SKYBOX_TOP, _gl);
        this.loadTexture(R.drawable.sky_box_level2_normal_bottom, TEXTURE_SKYBOX_BOTTOM, _gl);
        this.loadTexture(R.drawable.shields, TEXTURE_SHIELDS, _gl);
        this.loadTexture(R.drawable.hud_enemy_marker_01, TEXTURE_HUD_ENEMY_MARK_01, _gl);
        this.loadTexture(R.drawable.hud_enemy_marker_02_00, TEXTURE_HUD_ENEMY_MARK_02_00, _gl);
        this.loadTexture(R.drawable.hud_enemy_marker_02_25, TEXTURE_HUD_ENEMY_MARK_02_25, _gl);
        this.loadTexture(R.drawable.hud_enemy_marker_02_50, TEXTURE_HUD_ENEMY_MARK_02_50, _gl);
        this.loadTexture(R.drawable.hud_enemy_marker_02_75, TEXTURE_HUD_ENEMY_MARK_02_75, _gl);
        this.loadTexture(R.drawable.hud_enemy_marker_02_99, TEXTURE_HUD_ENEMY_MARK_02_99, _gl);
        this.loadTexture(R.drawable.hud_friend_marker_01, TEXTURE_HUD_FRIEND_MARK_01, _gl);
        this.loadTexture(R.drawable.hud_friend_marker_02, TEXTURE_HUD_FRIEND_MARK_02, _gl);
        this.loadTexture(R.drawable.hud_shields_up_01, TEXTURE_HUD_SHIELDS_UP_INDICATOR, _gl);
        this.loadTexture(R.drawable.level_loading_progress_bar, TEXTURE_LEVEL_LOADING_PROGRESS_BAR, _gl);
        this.loadTexture(R.drawable.s_fighter, TEXTURE_ENEMY_SPACE_FIGHTER_01, _gl);
        this.loadTexture(R.drawable.hud_enemy_marker_03, TEXTURE_HUD_ENEMY_MARK_03, _gl);
        this.loadTexture(R.drawable.hud_enemy_marker_04, TEXTURE_HUD_ENEMY_MARK_04, _gl);
        this.loadTexture(R.drawable.hud_enemy_marker_05, TEXTURE_HUD_ENEMY_MARK_05, _gl);
        this.loadTexture(R.drawable.hud_enemy_marker_06, TEXTURE_HUD_ENEMY_MARK_06, _gl);
        this.loadTexture(R.drawable.hud_locked_target_makrer_01, TEXTURE_HUD_LOCKED_ENEMY_MARK_01, _gl);
        this.loadTexture(R.drawable.hud_locked_target_makrer_02, TEXTURE_HUD_LOCKED_ENEMY_MARK_02, _gl);
        this.loadTexture(R.drawable.hud_locked_target_makrer_03, TEXTURE_HUD_LOCKED_ENEMY_MARK_03, _gl);
        this.loadTexture(R.drawable.hud_locked_target_makrer_04, TEXTURE_HUD_LOCKED_ENEMY_MARK_04, _gl);
        this.loadTexture(R.drawable.rocket, TEXTURE_ENEMY_SPACE_ROCKET_01, _gl);

        // Only the exact value 1 takes the plain drawables. Both branches fill the same fourteen
        // ids, so later code can use them without knowing which set was loaded.
        if (1 == _version)
        {
            this.loadTexture(R.drawable.side_pillar_main, TEXTURE_NEW_BASE_SIDE_PILAR_MAIN, _gl);
            this.loadTexture(R.drawable.side_pillar_top, TEXTURE_NEW_BASE_SIDE_PILLAR_TOP, _gl);
            this.loadTexture(R.drawable.side_pillar_lower, TEXTURE_NEW_BASE_SIDE_PILLAR_LOWER, _gl);
            this.loadTexture(R.drawable.side_pillar_lowest, TEXTURE_NEW_BASE_SIDE_PILLAR_LOWEST, _gl);
            this.loadTexture(R.drawable.side_pillar_extra, TEXTURE_NEW_BASE_SIDE_PILLAR_EXTRA, _gl);

            this.loadTexture(R.drawable.base_main_almost_high, TEXTURE_NEW_BASE_ALMOST_TOP, _gl);
            this.loadTexture(R.drawable.base_main_center, TEXTURE_NEW_BASE_CENTER, _gl);
            this.loadTexture(R.drawable.base_main_circle, TEXTURE_NEW_BASE_CIRCLE, _gl);

            this.loadTexture(R.drawable.base_main_rotor, TEXTURE_NEW_BASE_ROTOR, _gl);
            this.loadTexture(R.drawable.base_main_thickest, TEXTURE_NEW_BASE_THICKEST, _gl);
            this.loadTexture(R.drawable.base_main_highest, TEXTURE_NEW_BASE_TOP, _gl);

            this.loadTexture(R.drawable.base_connector, TEXTURE_NEW_BASE_CONNECTOR, _gl);
            this.loadTexture(R.drawable.base_main_hangar, TEXTURE_NEW_BASE_HANGAR, _gl);
            this.loadTexture(R.drawable.base_main_hangar_with_b, TEXTURE_NEW_BASE_HANGAR_BACK, _gl);
        }
        else
        {
            // Same ids as the branch above, in the same order, each loaded from its "_lows"
            // drawable instead.
            this.loadTexture(R.drawable.side_pillar_main_lows, TEXTURE_NEW_BASE_SIDE_PILAR_MAIN, _gl);
            this.loadTexture(R.drawable.side_pillar_top_lows, TEXTURE_NEW_BASE_SIDE_PILLAR_TOP, _gl);
            this.loadTexture(R.drawable.side_pillar_lower_lows, TEXTURE_NEW_BASE_SIDE_PILLAR_LOWER, _gl);
            this.loadTexture(R.drawable.side_pillar_lowest_lows, TEXTURE_NEW_BASE_SIDE_PILLAR_LOWEST, _gl);
            this.loadTexture(R.drawable.side_pillar_extra_lows, TEXTURE_NEW_BASE_SIDE_PILLAR_EXTRA, _gl);

            this.loadTexture(R.drawable.base_main_almost_high_lows, TEXTURE_NEW_BASE_ALMOST_TOP, _gl);
            this.loadTexture(R.drawable.base_main_center_lows, TEXTURE_NEW_BASE_CENTER, _gl);
            this.loadTexture(R.drawable.base_main_circle_lows, TEXTURE_NEW_BASE_CIRCLE, _gl);

            this.loadTexture(R.drawable.base_main_rotor_lows, TEXTURE_NEW_BASE_ROTOR, _gl);
            this.loadTexture(R.drawable.base_main_thickest_lows, TEXTURE_NEW_BASE_THICKEST, _gl);
            this.loadTexture(R.drawable.base_main_highest_lows, TEXTURE_NEW_BASE_TOP, _gl);

            this.loadTexture(R.drawable.base_connector_lows, TEXTURE_NEW_BASE_CONNECTOR, _gl);
            this.loadTexture(R.drawable.base_main_hangar_lows, TEXTURE_NEW_BASE_HANGAR, _gl);
            this.loadTexture(R.drawable.base_main_hangar_with_b_lows, TEXTURE_NEW_BASE_HANGAR_BACK, _gl);
        }

        // HUD warning images, one per warning id, loaded whatever the settings or version.
        this.loadTexture(R.drawable.hud_overlod_warning01, TEXTURE_HUD_COMM_WARNING_OVERLOAD, _gl);
        this.loadTexture(R.drawable.hud_hit_warning01, TEXTURE_HUD_COMM_WARNING_PLAYER_IS_HIT, _gl);
        this.loadTexture(R.drawable.hud_new_contacts_warning01, TEXTURE_HUD_COMM_WARNING_NEW_CONTACTS, _gl);
        this.loadTexture(R.drawable.hud_space_base_under_fire_warning01, TEXTURE_HUD_COMM_WARNING_SPACE_BASE_IS_UNDER_FIRE, _gl);
        this.loadTexture(R.drawable.hud_turn_back_warning01, TEXTURE_HUD_COMM_WARNING_PLAYER_IS_LEAVING_PLAYGROUND, _gl);

        // The splash id shares its drawable with TEXTURE_GAME_LOADING_SCREEN_00 below.
        this.loadTexture(R.drawable.loading_progress_dialog_00, TEXTURE_SPLASH_SCREEN, _gl);

        // Frames load in numeric order into consecutive ids, so frame index arithmetic on the ids
        // stays valid.
        this.loadTexture(R.drawable.expl0001, TEXTURE_FIRST_EXPLOSION_1, _gl);
        this.loadTexture(R.drawable.expl0002, TEXTURE_FIRST_EXPLOSION_2, _gl);
        this.loadTexture(R.drawable.expl0003, TEXTURE_FIRST_EXPLOSION_3, _gl);
        this.loadTexture(R.drawable.expl0004, TEXTURE_FIRST_EXPLOSION_4, _gl);
        this.loadTexture(R.drawable.expl0005, TEXTURE_FIRST_EXPLOSION_5, _gl);
        this.loadTexture(R.drawable.expl0006, TEXTURE_FIRST_EXPLOSION_6, _gl);
        this.loadTexture(R.drawable.expl0007, TEXTURE_FIRST_EXPLOSION_7, _gl);
        this.loadTexture(R.drawable.expl0008, TEXTURE_FIRST_EXPLOSION_8, _gl);
        this.loadTexture(R.drawable.expl0009, TEXTURE_FIRST_EXPLOSION_9, _gl);
        this.loadTexture(R.drawable.expl0010, TEXTURE_FIRST_EXPLOSION_10, _gl);
        this.loadTexture(R.drawable.expl0011, TEXTURE_FIRST_EXPLOSION_11, _gl);
        this.loadTexture(R.drawable.expl0012, TEXTURE_FIRST_EXPLOSION_12, _gl);
        this.loadTexture(R.drawable.expl0013, TEXTURE_FIRST_EXPLOSION_13, _gl);
        this.loadTexture(R.drawable.expl0014, TEXTURE_FIRST_EXPLOSION_14, _gl);
        this.loadTexture(R.drawable.expl0015, TEXTURE_FIRST_EXPLOSION_15, _gl);

        this.loadTexture(R.drawable.expl60001, TEXTURE_SIXTH_EXPLOSION_1, _gl);
        this.loadTexture(R.drawable.expl60002, TEXTURE_SIXTH_EXPLOSION_2, _gl);
        this.loadTexture(R.drawable.expl60003, TEXTURE_SIXTH_EXPLOSION_3, _gl);
        this.loadTexture(R.drawable.expl60004, TEXTURE_SIXTH_EXPLOSION_4, _gl);
        this.loadTexture(R.drawable.expl60005, TEXTURE_SIXTH_EXPLOSION_5, _gl);
        this.loadTexture(R.drawable.expl60006, TEXTURE_SIXTH_EXPLOSION_6, _gl);
        this.loadTexture(R.drawable.expl60007, TEXTURE_SIXTH_EXPLOSION_7, _gl);
        this.loadTexture(R.drawable.expl60008, TEXTURE_SIXTH_EXPLOSION_8, _gl);
        this.loadTexture(R.drawable.expl60009, TEXTURE_SIXTH_EXPLOSION_9, _gl);
        this.loadTexture(R.drawable.expl60010, TEXTURE_SIXTH_EXPLOSION_10, _gl);
        this.loadTexture(R.drawable.expl60011, TEXTURE_SIXTH_EXPLOSION_11, _gl);
        this.loadTexture(R.drawable.expl60012, TEXTURE_SIXTH_EXPLOSION_12, _gl);
        this.loadTexture(R.drawable.expl60013, TEXTURE_SIXTH_EXPLOSION_13, _gl);
        this.loadTexture(R.drawable.expl60014, TEXTURE_SIXTH_EXPLOSION_14, _gl);
        this.loadTexture(R.drawable.expl60015, TEXTURE_SIXTH_EXPLOSION_15, _gl);

        this.loadTexture(R.drawable.expl40001, TEXTURE_FOURTH_EXPLOSION_1, _gl);
        this.loadTexture(R.drawable.expl40002, TEXTURE_FOURTH_EXPLOSION_2, _gl);
        this.loadTexture(R.drawable.expl40003, TEXTURE_FOURTH_EXPLOSION_3, _gl);
        this.loadTexture(R.drawable.expl40004, TEXTURE_FOURTH_EXPLOSION_4, _gl);
        this.loadTexture(R.drawable.expl40005, TEXTURE_FOURTH_EXPLOSION_5, _gl);
        this.loadTexture(R.drawable.expl40006, TEXTURE_FOURTH_EXPLOSION_6, _gl);
        this.loadTexture(R.drawable.expl40007, TEXTURE_FOURTH_EXPLOSION_7, _gl);
        this.loadTexture(R.drawable.expl40008, TEXTURE_FOURTH_EXPLOSION_8, _gl);
        this.loadTexture(R.drawable.expl40009, TEXTURE_FOURTH_EXPLOSION_9, _gl);
        this.loadTexture(R.drawable.expl40010, TEXTURE_FOURTH_EXPLOSION_10, _gl);
        this.loadTexture(R.drawable.expl40011, TEXTURE_FOURTH_EXPLOSION_11, _gl);
        this.loadTexture(R.drawable.expl40012, TEXTURE_FOURTH_EXPLOSION_12, _gl);
        this.loadTexture(R.drawable.expl40013, TEXTURE_FOURTH_EXPLOSION_13, _gl);
        this.loadTexture(R.drawable.expl40014, TEXTURE_FOURTH_EXPLOSION_14, _gl);
        this.loadTexture(R.drawable.expl40015, TEXTURE_FOURTH_EXPLOSION_15, _gl);

        // Enemy, weapon, effect and control textures with no variants; each id gets one fixed
        // drawable.
        this.loadTexture(R.drawable.rocket2, TEXTURE_ENEMY_SPACE_ROCKET_02, _gl);
        this.loadTexture(R.drawable.fog_1, TEXTURE_FOG_01, _gl);
        this.loadTexture(R.drawable.star_dust, TEXTURE_STAR_DUST, _gl);
        this.loadTexture(R.drawable.drone, TEXTURE_ENEMY_DRONE, _gl);
        this.loadTexture(R.drawable.back_to_menu_button_01, TEXTURE_BACK_2_MAIN_MENU_BUTTON, _gl);
        this.loadTexture(R.drawable.boss_wings, TEXTURE_CRUISER_WING, _gl);
        this.loadTexture(R.drawable.boss_base, TEXTURE_CRUISER_BASE, _gl);
        this.loadTexture(R.drawable.boss_gauss_gun, TEXTURE_CRUISER_GAUSS, _gl);
        this.loadTexture(R.drawable.gauss_bullet, TEXTURE_GAUSS_BULLET, _gl);
        this.loadTexture(R.drawable.auto_gun, TEXTURE_AUTO_GUN, _gl);
        this.loadTexture(R.drawable.explosion_spark, TEXTURE_EXPLOSION_SPARK, _gl);
        this.loadTexture(R.drawable.destroyed, TEXTURE_DESTROYED_DARK_PARTS, _gl);
        this.loadTexture(R.drawable.stealth_fighter, TEXTURE_ENEMY_STEALTH_FIGHTER, _gl);
        this.loadTexture(R.drawable.rocket_small, TEXTURE_ENEMY_AA_ROCKET, _gl);
        this.loadTexture(R.drawable.virtual_throtle_button, TEXTURE_VIRTUAL_THROTTLE_CONTROL_BUTTON, _gl);
        this.loadTexture(R.drawable.virtual_rotate_button, TEXTURE_VIRTUAL_ROLL_CONTROL_BUTTON, _gl);
        this.loadTexture(R.drawable.gun_heating_bar, TEXTURE_PROGRESS_BAR_GUN_OVERHEATING, _gl);
        this.loadTexture(R.drawable.sheilds_level_bar, TEXTURE_PROGRESS_BAR_SHIELDS_LEVEL, _gl);
        this.loadTexture(R.drawable.ally_fighter, TEXTURE_ALLY_FIGHTER, _gl);
        this.loadTexture(R.drawable.flare_01, TEXTURE_HUD_FLARE, _gl);

        //Tournament loading screens (references hardcoded in function getLoadingProgressTextureId())
        this.loadTexture(R.drawable.loading_progress_dialog_00, TEXTURE_GAME_LOADING_SCREEN_00, _gl);
        // Drawables 01 to 06 go to consecutive ids in step with their numbers. This keeps the
        // offset that getLoadingProgressTextureId adds to SCREEN_00 equal to the drawable number.
        this.loadTexture(R.drawable.loading_progress_dialog_01, TEXTURE_GAME_LOADING_SCREEN_01, _gl);
        this.loadTexture(R.drawable.loading_progress_dialog_02, TEXTURE_GAME_LOADING_SCREEN_02, _gl);
        this.loadTexture(R.drawable.loading_progress_dialog_03, TEXTURE_GAME_LOADING_SCREEN_03, _gl);
        this.loadTexture(R.drawable.loading_progress_dialog_04, TEXTURE_GAME_LOADING_SCREEN_04, _gl);
        this.loadTexture(R.drawable.loading_progress_dialog_05, TEXTURE_GAME_LOADING_SCREEN_05, _gl);
        this.loadTexture(R.drawable.loading_progress_dialog_06, TEXTURE_GAME_LOADING_SCREEN_06, _gl);

        // Filled last; getLoadingProgressTextureId returns it for levels 8 to 11.
        this.loadTexture(R.drawable.loading_progress_dialog_99, TEXTURE_GAME_LOADING_SCREEN_XX, _gl);

        // Set only after every load call above has returned, so if a load throws partway, this
        // flag is left as it was.
        m_initialized = true;
    }
}
