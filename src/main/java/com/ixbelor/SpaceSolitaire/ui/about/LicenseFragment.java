/*
 * Inflates the license tab and turns five usage strings from HTML markup into styled text. It then
 * makes links clickable in all thirteen TextViews it looks up. Each view ID must exist in
 * fragment_about_tab2, since every lookup is used without a null check.
 */
package com.ixbelor.SpaceSolitaire.ui.about;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixbelor.SpaceSolitaire.R;

public class LicenseFragment extends Fragment
{

    /**
     * The suppression covers the single-argument Html.fromHtml, which newer API levels mark as
     * deprecated.
     */
    @SuppressWarnings("deprecation")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_about_tab2, container, false);
        TextView materialIcons = view.findViewById(R.id.about_license_material_icons);
        TextView materialIcons2 = view.findViewById(R.id.about_license_material_icons_2);
        TextView materialIcons2Usage = view.findViewById(R.id.about_license_material_icons_2_usage);
        TextView cardThemes = view.findViewById(R.id.about_license_cards_theme);
        TextView cardThemesUsage = view.findViewById(R.id.about_license_card_themes_usage);
        TextView pokerThemes = view.findViewById(R.id.about_license_poker_theme);
        TextView pokerThemesUsage = view.findViewById(R.id.about_license_poker_theme_usage);
        TextView parisThemesUsage = view.findViewById(R.id.about_license_paris_theme_usage);
        TextView customColorPicker = view.findViewById(R.id.about_license_custom_color_picker);
        TextView sounds = view.findViewById(R.id.about_license_sounds);
        TextView soundsUsage = view.findViewById(R.id.about_license_sounds_usage);
        TextView slidingTabs = view.findViewById(R.id.about_license_sliding_tabs);
        TextView officialSupportLibrary = view.findViewById(R.id.about_license_android_support_libraries);

        // fromHtml parses the tags in the string resource into spans, so anchor tags become link
        // spans that the loop below makes tappable.
        cardThemesUsage.setText(Html.fromHtml(getString(R.string.about_card_themes_usage)));
        pokerThemesUsage.setText(Html.fromHtml(getString(R.string.about_poker_themes_usage)));
        parisThemesUsage.setText(Html.fromHtml(getString(R.string.about_paris_themes_usage)));
        soundsUsage.setText(Html.fromHtml(getString(R.string.about_sounds_usage)));
        materialIcons2Usage.setText(Html.fromHtml(getString(R.string.about_material_icons_2_usage)));

        // Lists every view looked up above, including the five usage texts, so all of them get the
        // movement method.
        TextView[] views = {materialIcons, materialIcons2, materialIcons2Usage, cardThemes, cardThemesUsage, pokerThemes, pokerThemesUsage, customColorPicker, sounds, soundsUsage, slidingTabs, officialSupportLibrary, parisThemesUsage};

        for(TextView tv : views)
        {
            // Each TextView needs its own movement method set for taps on its link spans to open
            // the link; text that is only styled still shows the links but ignores taps.
            tv.setMovementMethod(LinkMovementMethod.getInstance());
        }

        return view;
    }

}
