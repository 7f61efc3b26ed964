/*
 * Converts a PlaceFilter to and from a Parcel as tagged fields. The writer emits tags 1, 3, 4, 6
 * and 1000, and zznv reads them back by tag in any order, keeping null, 0 or false for tags that
 * are absent. createFromParcel and newArray forward to zznv and zzux.
 */
package com.google.android.gms.location.places;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.zza;
import com.google.android.gms.common.internal.safeparcel.zzb;

import java.util.ArrayList;

public class zzf implements Parcelable.Creator {
   static void zza(PlaceFilter filter, Parcel parcel, int flags) {
      int start = zzb.zzcr(parcel);
      // Tag 1 carries aiA and is read back as placeIds; tag 6 carries aiz and becomes placeTypes.
      zzb.zza(parcel, 1, filter.aiA, false);
      zzb.zza(parcel, 3, filter.aiQ);
      zzb.zzc(parcel, 4, filter.aiB, false);
      zzb.zzb(parcel, 6, filter.aiz, false);
      zzb.zzc(parcel, 1000, filter.mVersionCode);
      zzb.zzaj(parcel, start);
   }

   @Override
   public Object createFromParcel(Parcel parcel) {
      return zznv(parcel);
   }

   @Override
   public Object[] newArray(int size) {
      return zzux(size);
   }

   public PlaceFilter zznv(Parcel parcel) {
      int end = zza.zzcq(parcel);
      ArrayList placeIds = null;
      ArrayList placeTypes = null;
      ArrayList userDataTypes = null;
      int versionCode = 0;
      boolean flag = false;

      while(parcel.dataPosition() < end) {
         int header = zza.zzcp(parcel);
         switch(zza.zzgv(header)) {
         case 1:
            placeIds = zza.zzad(parcel, header);
            break;
         // Tags 2 and 5, which the writer never emits, go to zza.zzb like any unknown tag.
         case 2:
         case 5:
         default:
            zza.zzb(parcel, header);
            break;
         case 3:
            flag = zza.zzc(parcel, header);
            break;
         case 4:
            userDataTypes = zza.zzc(parcel, header, UserDataType.CREATOR);
            break;
         case 6:
            placeTypes = zza.zzae(parcel, header);
            break;
         case 1000:
            versionCode = zza.zzg(parcel, header);
         }
      }

      // The loop stops only at or past end, so a position past end means a field read overran the
      // object.
      if(parcel.dataPosition() != end) {
         throw new zza.zza("Overread allowed size end=" + end, parcel);
      } else {
         // The constructor order differs from the tag order: place IDs come from tag 1, the flag
         // from tag 3, types from tag 6 and user data from tag 4.
         return new PlaceFilter(versionCode, placeIds, flag, placeTypes, userDataTypes);
      }
   }

   public PlaceFilter[] zzux(int size) {
      return new PlaceFilter[size];
   }
}
