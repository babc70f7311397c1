/*
 * Builds the end-of-solar-system dialog, which lists each planet of the current system in a
 * RecyclerView with its icon, name, round count and next-step points. prepareItems finds where the
 * current system's planets start in the global planet order, then fills the shared item list and
 * notifies the adapter, which binds each PlanetItem to a row. Three buttons open this app's store
 * page, move on to NewSolarSystemActivity while finishing the host, or send a share text through a
 * chooser.
 */
package com.ixbelor.SpaceSolitaire.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixbelor.SpaceSolitaire.R;
import com.ixbelor.SpaceSolitaire.SharedData;
import com.ixbelor.SpaceSolitaire.classes.CustomDialogFragment;
import com.ixbelor.SpaceSolitaire.ui.level.NewSolarSystemActivity;
import com.ixbelor.SpaceSolitaire.ui.level.types.Planet;
import com.ixbelor.SpaceSolitaire.ui.level.types.SolarSystem;

import java.util.ArrayList;
import java.util.List;

public class DialogYouDoneSolarSystem extends CustomDialogFragment {

    /**
     * Backing list for the adapter, which holds this same list. prepareItems appends to it, so the
     * adapter sees the new items without being handed a new list.
     */
    private List<PlanetItem> mItemList = new ArrayList<>();
    private PlanetsListAdapter mAdapter;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        final View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_you_done, null, false);

        TextView textViewSolarSystemName = view.findViewById(R.id.solar_system_name);
        TextView textViewRateGame = view.findViewById(R.id.rating_dialog_done_text);
        TextView textViewNextSystem = view.findViewById(R.id.next_system_dialog_done_text);
        TextView textViewShare = view.findViewById(R.id.share_dialog_done_text);

        RecyclerView recyclerViewPlanetList = view.findViewById(R.id.planets_list_dialog_done);
        // The adapter must exist before prepareItems runs, because prepareItems ends with
        // mAdapter.notifyDataSetChanged and would fail on a null adapter.
        mAdapter = new PlanetsListAdapter(mItemList);
        recyclerViewPlanetList.setLayoutManager(new LinearLayoutManager(getContext()));

        prepareItems();

        recyclerViewPlanetList.setAdapter(mAdapter);

        textViewSolarSystemName.setText(SharedData.prefs.getCurrentSolarSystem().getName());

        builder.setView(view);
        final AlertDialog dialog = builder.create();

        // Opens the store listing for this app's package name in whatever app handles ACTION_VIEW
        // for that web address.
        textViewRateGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                        "https://play.google.com/store/apps/details?id=" + getActivity().getPackageName())));
            }
        });

        textViewNextSystem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                getActivity().startActivity(NewSolarSystemActivity.newInstance(getActivity()));
                getActivity().finish();
            }
        });

        // Sends the share_text string as plain text and lets the user pick the target app from a
        // chooser titled with the share string.
        textViewShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text));
                startActivity(Intent.createChooser(share, getString(R.string.share)));
            }
        });

        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        SharedData.gameLogic.updateNavigationStatus();
        return applyFlags(dialog);
    }

    /**
     * Adapts the list of PlanetItem rows. It reads the list it was given, so changes to that list
     * show up after a notify call.
     */
    public class PlanetsListAdapter extends RecyclerView.Adapter<PlanetsListAdapter.PlanetsViewHolder>{

        private Context mContext;
        private List<PlanetItem> itemList;

        public PlanetsListAdapter(List<PlanetItem> itemList) {
            this.itemList = itemList;
        }

        @Override
        public PlanetsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The row is inflated against the parent to get its layout params but not attached to
            // it, because RecyclerView attaches rows itself.
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_planet_list, parent, false);
            return new PlanetsViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(PlanetsViewHolder holder, int position) {
            PlanetItem item = itemList.get(position);
            holder.textViewPlanetName.setText(item.getPlanetName());
            // The round count and points are already strings, so setText shows them as text rather
            // than looking them up as resource ids.
            holder.textViewValueR.setText(item.getValueR());
            holder.textViewValueP.setText(item.getValueP());
            holder.imageViewPlanet.setImageResource(item.getImageId());
        }

        @Override
        public int getItemCount() {
            return itemList.size();
        }

        public class PlanetsViewHolder extends RecyclerView.ViewHolder {
            private ImageView imageViewPlanet;
            private TextView textViewPlanetName, textViewValueR, textViewValueP;

            public PlanetsViewHolder(View view) {
                super(view);
                imageViewPlanet = view.findViewById(R.id.planet_image);
                textViewPlanetName = view.findViewById(R.id.planet_name);
                textViewValueR = view.findViewById(R.id.value_r);
                textViewValueP = view.findViewById(R.id.value_p);
            }
        }
    }

    /**
     * One row of the list. The round count and points are turned into strings once, at
     * construction.
     */
    public class PlanetItem {
        private int imageId;
        private String planetName, valueR, valueP;

        public PlanetItem(Integer imageResId, String planetName, int r, int p) {
            imageId = imageResId;
            this.planetName = planetName;
            this.valueR = String.valueOf(r);
            this.valueP = String.valueOf(p);
        }

        public int getImageId() {
            return imageId;
        }

        public String getPlanetName() {
            return planetName;
        }

        public String getValueR() {
            return valueR;
        }

        public String getValueP() {
            return valueP;
        }
    }

    /**
     * Finds the global ordinal of the current system's first planet by summing the planet counts
     * of the systems before it, then adds one item per planet. With earlier systems of 3 and 4
     * planets and a current system of 5, the start is 7 and the items cover ordinals 7 to 11.
     */
    private void prepareItems() {
        SolarSystem solarSys = SharedData.prefs.getCurrentSolarSystem();
        int index = solarSys.getIndex();
        int ordinalPlanet = 0;
        // Relies on SolarSystem.values() listing systems in ascending index order; the loop stops
        // at the first system whose index is not below the current one.
        for (SolarSystem ss : SolarSystem.values()) {
            if (ss.getIndex() >= index) {
                break;
            }
            ordinalPlanet += ss.getPlanetsCount();
        }

        for (int i = ordinalPlanet; i < (ordinalPlanet + solarSys.getPlanetsCount()); ++i) {
            Planet planet = Planet.fromOrdinal(i);
            // Round count stored under the planet's own preference key; for the last planet it is
            // replaced just below.
            int planetRoundsCount = SharedData.prefs.getPlanetRoundsCount(planet.getPrefsKeyRoundCounts());
            if (i == (ordinalPlanet + solarSys.getPlanetsCount() - 1)) {
                // the last planet of the system shows the current round count
                planetRoundsCount = SharedData.prefs.getCurrentPlanetRound();
            }
            // Each row shows the planet's small icon, name, round count and next-step points.
            PlanetItem item = new PlanetItem(planet.getSmallIconResId(), planet.getPlanetName(), planetRoundsCount, planet.getNextStepPoints());
            mItemList.add(item);
        }
        // Tells the adapter the list has changed, so it rebinds every row.
        mAdapter.notifyDataSetChanged();
    }
}
