/*
 * Shows interstitial ads from the Google Mobile Ads SDK around window openings, then opens the
 * requested window. The fWD_ouvreSoeurPub, fWD_ouvreFillePub and fWD_utilisePub procedures store
 * the target window in static fields and decide whether an ad is due, either forced or every nth
 * call counted in shared project globals. If a loaded ad is due, java_AFFICHE_Pub shows it and the
 * close event comes back to fWD_callbackEtOuvre, which opens the stored window; otherwise
 * fWD_callbackEtOuvre is called at once. java_CHARGE_Pub prepares the next ad and reports the
 * outcome through the same callback, which sets the shared load flag.
 */
package com.BriveTro.dictionnaire_francais_wolof.wdgen;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDAPITrace;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.application.WDCollProc;
import fr.pcsoft.wdjava.core.application.WDCollProcAndroid;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.types.WDChaineU;

class GWDCPCOL_PubInterstitielV6 extends WDCollProcAndroid
{
 /**
  * Holds the ad most recently created by java_CHARGE_Pub; it stays null until that method runs, so
  * java_AFFICHE_Pub must not be reached before a load has been started.
  */
 public static InterstitialAd interstitial;

 /**
  * The window name and up to three parameters are kept here between the request and the ad's close
  * event, because the opening happens later inside fWD_callbackEtOuvre.
  */
 public static WDObjet vWD_gsFenetre=WDVarNonAllouee.ref;

 public static WDObjet vWD_gsParam1=WDVarNonAllouee.ref;

 public static WDObjet vWD_gsParam2=WDVarNonAllouee.ref;

 public static WDObjet vWD_gsParam3=WDVarNonAllouee.ref;

 /**
  * Holds "Fille", "Soeur" or "Utilise" and selects which window function fWD_callbackEtOuvre
  * calls.
  */
 public static WDObjet vWD_gsType=WDVarNonAllouee.ref;


/**
 * Replaces any previous ad with a new one built on the current activity, so a second call discards
 * the earlier ad and its listener.
 */
public static void java_CHARGE_Pub(String Callback, String idUnite)
{
	interstitial = new InterstitialAd(getActiviteEnCours());
	// The new ad is not loaded until its listener reports it.
	GWDPDictionnaire_Francais_Wolof.vWD_gbResultatChargementPub.setValeur(false);
	interstitial.setAdUnitId(idUnite);

	// Routes the SDK load events to the WL procedure named by Callback; callers pass
	// "CallbackEtOuvre", the name fWD_callbackEtOuvre registers, so PubCharger or PubNonCharger
	// sets the shared load flag.
	interstitial.setAdListener(new AdListener() {
	  @Override
	  public void onAdLoaded() {
	    WDCollProc.appelProcedureWL(Callback,"PubCharger");
	  }
	  @Override
	  public void onAdFailedToLoad(int errorCode) {
	    WDCollProc.appelProcedureWL(Callback,"PubNonCharger");
	  }

	});
AdRequest adReq1 = new AdRequest.Builder().build();
interstitial.loadAd(adReq1);
}


// Records the ad load result, or opens the pending window once the ad is closed or skipped
static public void fWD_callbackEtOuvre(
	WDObjet param1)
{
 // Paired with finExecProcGlobale in the finally block, so the procedure context is closed even if
 // opening the window throws.
 initExecProcGlobale("CallbackEtOuvre");

 try
 {
 /// Execution code
 param1 = WDParametre.traiterParametre(param1,1,false,16);
 if(param1.opEgal("PubCharger"))
	{
   GWDPDictionnaire_Francais_Wolof.vWD_gbResultatChargementPub.setValeur(true);	
 }else
if(param1.opEgal("PubNonCharger"))
	{
   GWDPDictionnaire_Francais_Wolof.vWD_gbResultatChargementPub.setValeur(false);	
 }else
if(param1.opEgal("PubFermer") || param1.opEgal("Ouvrir"))
	{
   // An empty string means "no parameter"; the overloads pad unused parameters with "", so for
   // example ("x","","") matches the second block and passes only x to the window.
   if(vWD_gsParam1.opEgal("") &
   vWD_gsParam2.opEgal("") &
   vWD_gsParam3.opEgal("")) {
    if(vWD_gsType.opEgal("Fille")) {
     WDAPIFenetre.ouvreFille(vWD_gsFenetre );
    }
   // The current window name is captured before the sister opens, so the window that was active at
   // request time is the one closed afterwards.
   if(vWD_gsType.opEgal("Soeur")) {
     WDObjet wdvarWD_Feninterm;
     
     wdvarWD_Feninterm = new WDChaineU();
     wdvarWD_Feninterm.setValeur(WDAPIFenetre.fenEnCours());
     WDAPIFenetre.ouvreSoeur(vWD_gsFenetre );
     WDAPIFenetre.ferme(wdvarWD_Feninterm);
    }
   // The Utilise branches always call utilise with the window alone, whatever parameters are
   // stored.
   if(vWD_gsType.opEgal("Utilise")) {
     WDAPIFenetre.utilise(vWD_gsFenetre );
    }
   }
	
   if(vWD_gsParam1.opDiff("") &
   vWD_gsParam2.opEgal("") &
   vWD_gsParam3.opEgal("")) {
    if(vWD_gsType.opEgal("Fille")) {
     WDAPIFenetre.ouvreFille(vWD_gsFenetre ,new WDObjet[]{vWD_gsParam1});
    }
   if(vWD_gsType.opEgal("Soeur")) {
     WDObjet wdvarWD_Feninterm;
     
     wdvarWD_Feninterm = new WDChaineU();
     wdvarWD_Feninterm.setValeur(WDAPIFenetre.fenEnCours());
     WDAPIFenetre.ouvreSoeur(vWD_gsFenetre ,new WDObjet[]{vWD_gsParam1});
     WDAPIFenetre.ferme(wdvarWD_Feninterm);
    }
   if(vWD_gsType.opEgal("Utilise")) {
     WDAPIFenetre.utilise(vWD_gsFenetre );
    }
   }
	
   if(vWD_gsParam1.opDiff("") &
   vWD_gsParam2.opDiff("") &
   vWD_gsParam3.opEgal("")) {
    if(vWD_gsType.opEgal("Fille")) {
     WDAPIFenetre.ouvreFille(vWD_gsFenetre ,new WDObjet[]{vWD_gsParam1 ,vWD_gsParam2});
    }
   if(vWD_gsType.opEgal("Soeur")) {
     WDObjet wdvarWD_Feninterm;
     
     wdvarWD_Feninterm = new WDChaineU();
     wdvarWD_Feninterm.setValeur(WDAPIFenetre.fenEnCours());
     WDAPIFenetre.ouvreSoeur(vWD_gsFenetre ,new WDObjet[]{vWD_gsParam1 ,vWD_gsParam2});
     WDAPIFenetre.ferme(wdvarWD_Feninterm);
    }
   if(vWD_gsType.opEgal("Utilise")) {
     WDAPIFenetre.utilise(vWD_gsFenetre );
    }
   }
	
   if(vWD_gsParam1.opDiff("") &
   vWD_gsParam2.opDiff("") &
   vWD_gsParam3.opDiff("")) {
    if(vWD_gsType.opEgal("Fille")) {
     WDAPIFenetre.ouvreFille(vWD_gsFenetre ,new WDObjet[]{vWD_gsParam1 ,vWD_gsParam2 ,vWD_gsParam3});
    }
   if(vWD_gsType.opEgal("Soeur")) {
     WDObjet wdvarWD_Feninterm;
     
     wdvarWD_Feninterm = new WDChaineU();
     wdvarWD_Feninterm.setValeur(WDAPIFenetre.fenEnCours());
     WDAPIFenetre.ouvreSoeur(vWD_gsFenetre ,new WDObjet[]{vWD_gsParam1 ,vWD_gsParam2 ,vWD_gsParam3});
     WDAPIFenetre.ferme(wdvarWD_Feninterm);
    }
   if(vWD_gsType.opEgal("Utilise")) {
     WDAPIFenetre.utilise(vWD_gsFenetre );
    }
   }
	
 }
 return;
 }
 finally
 {
 finExecProcGlobale();
 }
}


/**
 * Must only run after java_CHARGE_Pub has created the ad; callers ensure this by checking the load
 * flag, which only PubCharger sets to true.
 */
public static void java_AFFICHE_Pub(final String Callback)
{
	interstitial.setAdListener(new AdListener() {
	  public void onAdClosed() {
	    WDCollProc.appelProcedureWL(Callback,"PubFermer");
	  }
	});

	// The new listener replaces the load listener, so the only event reported afterwards is the
	// close, which sends PubFermer and opens the stored window.
	interstitial.show();
	
}


/**
 * param0 forces an ad when true; otherwise an ad is shown only when the shared click counter
 * reaches its limit, and in every case the window is opened either at once or after the ad closes.
 */
static public void fWD_ouvreSoeurPub(
	WDObjet param0,
	final WDObjet param1,
	final WDObjet param2,
	final WDObjet param3,
	final WDObjet param4)
{
 initExecProcGlobale("OuvreSoeurPub");

 try
 {
 /// Execution code
 param0 = WDParametre.traiterParametre(param0,1,false,1);
 vWD_gsFenetre.setValeur(param1.getProp(EWDPropriete.PROP_NOM));
 vWD_gsParam1.setValeur(param2);
 vWD_gsParam2.setValeur(param3);
 vWD_gsParam3.setValeur(param4);
 vWD_gsType.setValeur("Soeur");
 // When no ad is loaded, the window opens immediately with "Ouvrir" instead of waiting for a close
 // event that would never come.
 if(param0.opEgal(true))
{
  if(GWDPDictionnaire_Francais_Wolof.vWD_gbResultatChargementPub.opEgal(true))
 {
   if(WDAPIVM.enModeSimulateur().getBoolean())
  {
    WDAPITrace.trace("Pub Interstitiel");
    fWD_callbackEtOuvre(new WDChaineU("Ouvrir"));
  }else
{
   java_AFFICHE_Pub("CallbackEtOuvre");
  }
 }else
{
  fWD_callbackEtOuvre(new WDChaineU("Ouvrir"));
 }
  // A new ad is requested right after the show request, so the static field then points to the
  // next ad while the shown one keeps its own close listener; in the simulator no ad is loaded and
  // the flag is left unchanged.
  if(!WDAPIVM.enModeSimulateur().getBoolean())
 {
   java_CHARGE_Pub("CallbackEtOuvre",GWDPDictionnaire_Francais_Wolof.vWD_gsIdPubInterstitiel.getString());
 }
}else
{
  // With a limit of 3, the first two calls just open the window; the third brings the counter to
  // 3, resets it to 0 and takes the ad path.
  GWDPDictionnaire_Francais_Wolof.vWD_gnCompteurClicPub.opInc();
  if(GWDPDictionnaire_Francais_Wolof.vWD_gnCompteurClicPub.opSupEgal(GWDPDictionnaire_Francais_Wolof.vWD_gnLimiteClicPub))
 {
   GWDPDictionnaire_Francais_Wolof.vWD_gnCompteurClicPub.setValeur(0);
    if(GWDPDictionnaire_Francais_Wolof.vWD_gbResultatChargementPub.opEgal(true))
   {
     if(WDAPIVM.enModeSimulateur().getBoolean())
    {
      WDAPITrace.trace("Pub Interstitiel");
      fWD_callbackEtOuvre(new WDChaineU("Ouvrir"));
    }else
{
     java_AFFICHE_Pub("CallbackEtOuvre");
    }
   }else
{
    fWD_callbackEtOuvre(new WDChaineU("Ouvrir"));
   }
    if(!WDAPIVM.enModeSimulateur().getBoolean())
   {
     java_CHARGE_Pub("CallbackEtOuvre",GWDPDictionnaire_Francais_Wolof.vWD_gsIdPubInterstitiel.getString());
   }
 }else
{
  fWD_callbackEtOuvre(new WDChaineU("Ouvrir"));
 }
}
 return;
 }
 finally
 {
 finExecProcGlobale();
 }
}


/**
 * These overloads fill missing window parameters with empty strings, which fWD_callbackEtOuvre
 * reads as absent.
 */
static public void fWD_ouvreSoeurPub(
	final WDObjet param0,
	final WDObjet param1)
{
 fWD_ouvreSoeurPub(
 param0,
 param1,
 new WDChaineU(""),
 new WDChaineU(""),
 new WDChaineU(""));
}
static public void fWD_ouvreSoeurPub(
	final WDObjet param0,
	final WDObjet param1,
	final WDObjet param2)
{
 fWD_ouvreSoeurPub(
 param0,
 param1,
 param2,
 new WDChaineU(""),
 new WDChaineU(""));
}
static public void fWD_ouvreSoeurPub(
	final WDObjet param0,
	final WDObjet param1,
	final WDObjet param2,
	final WDObjet param3)
{
 fWD_ouvreSoeurPub(
 param0,
 param1,
 param2,
 param3,
 new WDChaineU(""));
}


/**
 * Same flow as fWD_ouvreSoeurPub, except that the stored type is Fille, so the window opens as a
 * child and the current window stays open.
 */
static public void fWD_ouvreFillePub(
	WDObjet param0,
	final WDObjet param1,
	final WDObjet param2,
	final WDObjet param3,
	final WDObjet param4)
{
 initExecProcGlobale("OuvreFillePub");

 try
 {
 /// Execution code
 param0 = WDParametre.traiterParametre(param0,1,false,1);
 vWD_gsFenetre.setValeur(param1.getProp(EWDPropriete.PROP_NOM));
 vWD_gsParam1.setValeur(param2);
 vWD_gsParam2.setValeur(param3);
 vWD_gsParam3.setValeur(param4);
 vWD_gsType.setValeur("Fille");
 if(param0.opEgal(true))
{
  if(GWDPDictionnaire_Francais_Wolof.vWD_gbResultatChargementPub.opEgal(true))
 {
   if(WDAPIVM.enModeSimulateur().getBoolean())
  {
    WDAPITrace.trace("Pub Interstitiel");
    fWD_callbackEtOuvre(new WDChaineU("Ouvrir"));
  }else
{
   java_AFFICHE_Pub("CallbackEtOuvre");
  }
 }else
{
  fWD_callbackEtOuvre(new WDChaineU("Ouvrir"));
 }
  if(!WDAPIVM.enModeSimulateur().getBoolean())
 {
   java_CHARGE_Pub("CallbackEtOuvre",GWDPDictionnaire_Francais_Wolof.vWD_gsIdPubInterstitiel.getString());
 }
}else
{
  GWDPDictionnaire_Francais_Wolof.vWD_gnCompteurClicPub.opInc();
  if(GWDPDictionnaire_Francais_Wolof.vWD_gnCompteurClicPub.opSupEgal(GWDPDictionnaire_Francais_Wolof.vWD_gnLimiteClicPub))
 {
   GWDPDictionnaire_Francais_Wolof.vWD_gnCompteurClicPub.setValeur(0);
    if(GWDPDictionnaire_Francais_Wolof.vWD_gbResultatChargementPub.opEgal(true))
   {
     if(WDAPIVM.enModeSimulateur().getBoolean())
    {
      WDAPITrace.trace("Pub Interstitiel");
      fWD_callbackEtOuvre(new WDChaineU("Ouvrir"));
    }else
{
     java_AFFICHE_Pub("CallbackEtOuvre");
    }
   }else
{
    fWD_callbackEtOuvre(new WDChaineU("Ouvrir"));
   }
    if(!WDAPIVM.enModeSimulateur().getBoolean())
   {
     java_CHARGE_Pub("CallbackEtOuvre",GWDPDictionnaire_Francais_Wolof.vWD_gsIdPubInterstitiel.getString());
   }
 }else
{
  fWD_callbackEtOuvre(new WDChaineU("Ouvrir"));
 }
}
 return;
 }
 finally
 {
 finExecProcGlobale();
 }
}


static public void fWD_ouvreFillePub(
	final WDObjet param0,
	final WDObjet param1)
{
 fWD_ouvreFillePub(
 param0,
 param1,
 new WDChaineU(""),
 new WDChaineU(""),
 new WDChaineU(""));
}
static public void fWD_ouvreFillePub(
	final WDObjet param0,
	final WDObjet param1,
	final WDObjet param2)
{
 fWD_ouvreFillePub(
 param0,
 param1,
 param2,
 new WDChaineU(""),
 new WDChaineU(""));
}
static public void fWD_ouvreFillePub(
	final WDObjet param0,
	final WDObjet param1,
	final WDObjet param2,
	final WDObjet param3)
{
 fWD_ouvreFillePub(
 param0,
 param1,
 param2,
 param3,
 new WDChaineU(""));
}


/**
 * Stores only the window name and type; any parameters left from an earlier call stay in the
 * fields but are not used for Utilise.
 */
static public void fWD_utilisePub(
	WDObjet param0,
	final WDObjet param1)
{
 initExecProcGlobale("UtilisePub");

 try
 {
 /// Execution code
 param0 = WDParametre.traiterParametre(param0,1,false,1);
 vWD_gsFenetre.setValeur(param1.getProp(EWDPropriete.PROP_NOM));
 vWD_gsType.setValeur("Utilise");
 if(param0.opEgal(true))
{
  if(GWDPDictionnaire_Francais_Wolof.vWD_gbResultatChargementPub.opEgal(true))
 {
   // The test is written the other way round from the other procedures, but the result is the
   // same: the real ad is shown outside the simulator and only a trace is written inside it.
   if(!WDAPIVM.enModeSimulateur().getBoolean())
  {
   java_AFFICHE_Pub("CallbackEtOuvre");
  }else
{
    WDAPITrace.trace("Affichage Pub Interstitiel");
    fWD_callbackEtOuvre(new WDChaineU("Ouvrir"));
  }
 }else
{
  fWD_callbackEtOuvre(new WDChaineU("Ouvrir"));
 }
  if(!WDAPIVM.enModeSimulateur().getBoolean())
 {
   java_CHARGE_Pub("CallbackEtOuvre",GWDPDictionnaire_Francais_Wolof.vWD_gsIdPubInterstitiel.getString());
 }
}else
{
  GWDPDictionnaire_Francais_Wolof.vWD_gnCompteurClicPub.opInc();
  if(GWDPDictionnaire_Francais_Wolof.vWD_gnCompteurClicPub.opSupEgal(GWDPDictionnaire_Francais_Wolof.vWD_gnLimiteClicPub))
 {
   GWDPDictionnaire_Francais_Wolof.vWD_gnCompteurClicPub.setValeur(0);
    if(GWDPDictionnaire_Francais_Wolof.vWD_gbResultatChargementPub.opEgal(true))
   {
     if(!WDAPIVM.enModeSimulateur().getBoolean())
    {
     java_AFFICHE_Pub("CallbackEtOuvre");
    }else
{
      WDAPITrace.trace("Affichage Pub Interstitiel");
      fWD_callbackEtOuvre(new WDChaineU("Ouvrir"));
    }
   }else
{
    fWD_callbackEtOuvre(new WDChaineU("Ouvrir"));
   }
    if(!WDAPIVM.enModeSimulateur().getBoolean())
   {
     java_CHARGE_Pub("CallbackEtOuvre",GWDPDictionnaire_Francais_Wolof.vWD_gsIdPubInterstitiel.getString());
   }
 }else
{
  fWD_callbackEtOuvre(new WDChaineU("Ouvrir"));
 }
}
 return;
 }
 finally
 {
 finExecProcGlobale();
 }
}

/**
 * Until this runs, the shared fields hold WDVarNonAllouee.ref; init gives them the string
 * variables the procedures fill with setValeur.
 */
public static void init()
{
 vWD_gsFenetre = new WDChaineU();
 vWD_gsParam1 = new WDChaineU();
 vWD_gsParam2 = new WDChaineU();
 vWD_gsParam3 = new WDChaineU();
 vWD_gsType = new WDChaineU();
}

}
