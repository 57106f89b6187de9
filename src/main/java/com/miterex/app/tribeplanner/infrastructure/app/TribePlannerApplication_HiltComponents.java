/*
 * Declares the dependency-injection component tree and how each level reaches the next. SingletonC
 * is the root @Component and holds the repository and preferences modules. Its builder modules
 * make ActivityRetainedC and ServiceC its children. ActivityRetainedC in turn parents ActivityC
 * and ViewModelC, ActivityC parents FragmentC and ViewC, and FragmentC parents ViewWithFragmentC.
 * Each parent reaches a child only through a small builder module whose @Binds maps the child's
 * Builder to a library builder interface. Each child can use the bindings of all its ancestors.
 */
package com.miterex.app.tribeplanner.infrastructure.app;

import com.miterex.app.tribeplanner.data.common.infrastructure.di.LocalPreferencesModule;
import com.miterex.app.tribeplanner.data.feature.authentication.infrastructure.di.AuthRepositoryModule;
import com.miterex.app.tribeplanner.data.feature.authentication.infrastructure.di.SecureLocalPreferencesModule;
import com.miterex.app.tribeplanner.data.feature.events.infraestructure.di.EventsRepositoryModule;
import com.miterex.app.tribeplanner.data.feature.expenses.infrastructure.di.ExpensesRepositoryModule;
import com.miterex.app.tribeplanner.data.feature.groups.infrastructure.di.GroupsRepositoryModule;
import com.miterex.app.tribeplanner.data.feature.notifications.service.NotificationService;
import com.miterex.app.tribeplanner.data.feature.profile.infrastructure.di.ProfileRepositoryModule;
import com.miterex.app.tribeplanner.presentation.app.TribePlannerActivity_GeneratedInjector;
import com.miterex.app.tribeplanner.presentation.feature.authentication.landing.LandingViewModel_HiltModules;
import com.miterex.app.tribeplanner.presentation.feature.authentication.signin.SignInViewModel_HiltModules;
import com.miterex.app.tribeplanner.presentation.feature.authentication.signup.SignUpViewModel_HiltModules;
import com.miterex.app.tribeplanner.presentation.feature.events.detail.EventDetailViewModel_HiltModules;
import com.miterex.app.tribeplanner.presentation.feature.events.form.creation.EventFormCreationViewModel_HiltModules;
import com.miterex.app.tribeplanner.presentation.feature.events.form.edition.EventsFormEditionViewModel_HiltModules;
import com.miterex.app.tribeplanner.presentation.feature.events.form.expenses.CreateProposalsExpensesViewModel_HiltModules;
import com.miterex.app.tribeplanner.presentation.feature.events.list.EventListViewModel_HiltModules;
import com.miterex.app.tribeplanner.presentation.feature.expenses.detail.ExpenseDetailViewModel_HiltModules;
import com.miterex.app.tribeplanner.presentation.feature.expenses.form.creation.ExpensesFormCreationViewModel_HiltModules;
import com.miterex.app.tribeplanner.presentation.feature.expenses.form.edition.ExpensesFormEditionViewModel_HiltModules;
import com.miterex.app.tribeplanner.presentation.feature.expenses.list.ExpensesListViewModel_HiltModules;
import com.miterex.app.tribeplanner.presentation.feature.groups.detail.GroupDetailViewModel_HiltModules;
import com.miterex.app.tribeplanner.presentation.feature.groups.form.creation.GroupFormCreationViewModel_HiltModules;
import com.miterex.app.tribeplanner.presentation.feature.groups.form.edition.GroupFormEditionViewModel_HiltModules;
import com.miterex.app.tribeplanner.presentation.feature.groups.list.GroupListViewModel_HiltModules;
import com.miterex.app.tribeplanner.presentation.feature.profile.ProfileViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Serves only as a namespace for the nested components and modules, with no state of its own.
 */
public final class TribePlannerApplication_HiltComponents {
  /**
   * Private, so the holder class cannot be instantiated from outside.
   */
  private TribePlannerApplication_HiltComponents() {
  }

  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class
      }
  )
  @ActivityScoped
  public abstract static class ActivityC implements TribePlannerActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
    // Subtype of ActivityComponentBuilder. ActivityCBuilderModule binds it to that supertype, so
    // code that asks for the library type receives this builder.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Fragment-level child of ActivityC. It sees all activity, retained and singleton bindings, and
   * its only listed module makes ViewWithFragmentC its child.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  @FragmentScoped
  public abstract static class FragmentC implements FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * View component for views tied to a fragment, so it inherits the fragment-scoped bindings of
   * FragmentC. It lists no modules and no child components.
   */
  @Subcomponent
  @ViewScoped
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  @Subcomponent
  @ViewScoped
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Component that outlives configuration changes of one activity. Each ViewModel's KeyModule is
   * listed here, while the matching BindsModule is listed in ViewModelC, so adding a ViewModel
   * means adding an entry to both lists. Its builder modules make ActivityC and ViewModelC its
   * children, so an activity and its ViewModels share this parent.
   */
  @Subcomponent(
      modules = {
          CreateProposalsExpensesViewModel_HiltModules.KeyModule.class,
          EventDetailViewModel_HiltModules.KeyModule.class,
          EventFormCreationViewModel_HiltModules.KeyModule.class,
          EventListViewModel_HiltModules.KeyModule.class,
          EventsFormEditionViewModel_HiltModules.KeyModule.class,
          ExpenseDetailViewModel_HiltModules.KeyModule.class,
          ExpensesFormCreationViewModel_HiltModules.KeyModule.class,
          ExpensesFormEditionViewModel_HiltModules.KeyModule.class,
          ExpensesListViewModel_HiltModules.KeyModule.class,
          GroupDetailViewModel_HiltModules.KeyModule.class,
          GroupFormCreationViewModel_HiltModules.KeyModule.class,
          GroupFormEditionViewModel_HiltModules.KeyModule.class,
          GroupListViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_SavedStateHandleModule.class,
          LandingViewModel_HiltModules.KeyModule.class,
          ProfileViewModel_HiltModules.KeyModule.class,
          SignInViewModel_HiltModules.KeyModule.class,
          SignUpViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Reached through the retained-component builder entry point that SingletonC implements, bound
    // by ActivityRetainedCBuilderModule.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  @Subcomponent
  @ServiceScoped
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Root component. The repository, preferences and application-context modules installed here are
   * visible to every subcomponent below. The entry-point interfaces it implements let
   * NotificationService, the application class and the component managers pull objects or child
   * builders from this one instance. Every child is built from it, so it has to exist before any
   * activity or service component.
   */
  @Component(
      modules = {
          ApplicationContextModule.class,
          AuthRepositoryModule.class,
          EventsRepositoryModule.class,
          ExpensesRepositoryModule.class,
          GroupsRepositoryModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          LocalPreferencesModule.class,
          ProfileRepositoryModule.class,
          SecureLocalPreferencesModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements NotificationService.NotificationServiceEntryPoint,
      TribePlannerApplication_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  @Module(
      subcomponents = ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(
        ViewWithFragmentC.Builder builder);
  }

  /**
   * Installed in ActivityC, which makes FragmentC a child of the activity component.
   */
  @Module(
      subcomponents = FragmentC.class
  )
  interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed in ActivityC, so ViewC hangs off the activity and not off any fragment.
   */
  @Module(
      subcomponents = ViewC.class
  )
  interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, so ViewModel components are built from the retained component
   * rather than from ActivityC.
   */
  @Module(
      subcomponents = ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC. Without it, ActivityC would have no path into the tree.
   */
  @Module(
      subcomponents = ActivityC.class
  )
  interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed in SingletonC, which makes the retained component the first level under the root.
   */
  @Module(
      subcomponents = ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(
        ActivityRetainedC.Builder builder);
  }

  @Subcomponent(
      modules = {
          CreateProposalsExpensesViewModel_HiltModules.BindsModule.class,
          EventDetailViewModel_HiltModules.BindsModule.class,
          EventFormCreationViewModel_HiltModules.BindsModule.class,
          EventListViewModel_HiltModules.BindsModule.class,
          EventsFormEditionViewModel_HiltModules.BindsModule.class,
          ExpenseDetailViewModel_HiltModules.BindsModule.class,
          ExpensesFormCreationViewModel_HiltModules.BindsModule.class,
          ExpensesFormEditionViewModel_HiltModules.BindsModule.class,
          ExpensesListViewModel_HiltModules.BindsModule.class,
          GroupDetailViewModel_HiltModules.BindsModule.class,
          GroupFormCreationViewModel_HiltModules.BindsModule.class,
          GroupFormEditionViewModel_HiltModules.BindsModule.class,
          GroupListViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          LandingViewModel_HiltModules.BindsModule.class,
          ProfileViewModel_HiltModules.BindsModule.class,
          SignInViewModel_HiltModules.BindsModule.class,
          SignUpViewModel_HiltModules.BindsModule.class
      }
  )
  @ViewModelScoped
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    // Bound to ViewModelComponentBuilder by ViewModelCBuilderModule, so a fresh ViewModelC can be
    // built for each ViewModel.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Installed in SingletonC, which makes ServiceC a direct child of the root with no activity or
   * retained layer between them.
   */
  @Module(
      subcomponents = ServiceC.class
  )
  interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }
}
