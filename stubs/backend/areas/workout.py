"""WORKOUT: the member's training plan, the assigned workout and program, workouts and their
rows (blocks, exercises, super-series), favourites, validation, the exercise bank, tags and
third-party workout platforms."""
import copy
import itertools


def setup(backend, seed):
    backend.workouts = {w['id']: copy.deepcopy(w) for w in seed.get('workouts', [])}
    backend.workout_plans = {p['idUser']: copy.deepcopy(p) for p in seed.get('workoutPlans', [])}
    backend.programs = {p['id']: copy.deepcopy(p) for p in seed.get('programs', [])}
    backend.workout_tags = copy.deepcopy(seed.get('workoutTags', []))
    backend.workout_integrations = copy.deepcopy(seed.get('workoutIntegrations', {}))
    backend.workout_ids = itertools.count(1000)
    backend.virtual_categories = copy.deepcopy(seed.get('virtualClasses', {}))
    backend.exercise_bank = copy.deepcopy(seed.get('exerciseBank', []))


def err(status, code, message):
    return status, {'errors': [{'code': code, 'message': message}]}


def member(backend, headers):
    return backend.sessions.get(headers.get('Authorization'))


def plan_of(backend, headers):
    id_user = member(backend, headers)
    if id_user is None:
        return None, err(401, 401, 'Your session has expired.')
    return backend.workout_plans.get(id_user, {}), None


def exercise_count(workout):
    return sum(len(d.get('exercises') or []) if d['type'] == 2 else 1 if d['type'] == 1 else 0
               for d in workout['details'])


# --- the home's training-plan card ----------------------------------------------------------
def training_plan_resume(backend, body, headers, query):
    plan, e = plan_of(backend, headers)
    if e:
        return e
    routine = plan.get('routine')
    if routine:
        return 200, routine
    # the platform's answer when the member's plan is a workout (v2), not a routine
    return err(400, 1001, 'The training plan is a workout.')


def workout_assigned_resume(backend, body, headers, query):
    plan, e = plan_of(backend, headers)
    if e:
        return e
    workout = backend.workouts.get(plan.get('assignedWorkout'))
    if workout is None:
        return err(404, 404, 'No workout assigned.')
    return 200, {'id': workout['id'], 'name': workout['name'], 'imageUrl': workout.get('image'),
                 'totalExercises': exercise_count(workout)}


def program_assigned_resume(backend, body, headers, query):
    plan, e = plan_of(backend, headers)
    if e:
        return e
    program = backend.programs.get(plan.get('assignedProgram'))
    if program is None:
        return err(404, 404, 'No program assigned.')
    events = [ev for week in program['weeks'] for day in week['days'] for ev in day['events']]
    return 200, {'id': program['id'], 'name': program['name'], 'imageUrl': program.get('image'),
                 'totalEvents': len(events), 'completedEvents': sum(1 for ev in events if ev.get('completed'))}


# --- programs -------------------------------------------------------------------------------
def program_detail(backend, body, headers, query, program_id):
    if member(backend, headers) is None:
        return err(401, 401, 'Your session has expired.')
    program = backend.programs.get(program_id)
    if program is None:
        return err(404, 404, 'No such program.')
    out = copy.deepcopy(program)
    for week in out['weeks']:
        for day in week['days']:
            for ev in day['events']:
                workout = backend.workouts.get(ev.get('workoutId'))
                ev.setdefault('title', workout['name'] if workout else '')
    return 200, out


# --- workouts -------------------------------------------------------------------------------
def workout_info(backend, body, headers, query, workout_id):
    workout = backend.workouts.get(workout_id)
    if workout is None:
        return err(404, 404, 'No such workout.')
    return 200, workout


def update_workout(backend, body, headers, query, workout_id):
    workout = backend.workouts.get(workout_id)
    if workout is None:
        return err(404, 404, 'No such workout.')
    if not isinstance(body, list):
        return err(400, 400, 'The rows of the workout are missing.')
    workout['details'] = sorted(body, key=lambda d: d['order'])
    return 200, workout


def favorite_workout(backend, body, headers, query, workout_id):
    workout = backend.workouts.get(workout_id)
    if workout is None:
        return err(404, 404, 'No such workout.')
    workout['isFavorite'] = bool(body.get('favorite'))
    return 200, {}


def validate_workout(backend, body, headers, query, workout_id):
    workout = backend.workouts.get(workout_id)
    if workout is None:
        return err(404, 404, 'No such workout.')
    rpe = body.get('rpe')
    if rpe is not None and not 1 <= rpe <= 10:
        return err(400, 400, 'The perceived effort goes from 1 to 10.')
    workout['isValidated'] = True
    workout['rpe'] = rpe
    return 200, {}


def create_workout(backend, body, headers, query):
    if not (body.get('name') or '').strip() and body.get('id') not in backend.workouts:
        return err(400, 400, 'The workout needs a name.')
    workout_id = body.get('id') or 'w-%d' % next(backend.workout_ids)
    workout = backend.workouts.setdefault(workout_id, {'id': workout_id, 'isFavorite': False,
                                                        'isValidated': False, 'details': []})
    for key in ('name', 'description'):
        if body.get(key) is not None:
            workout[key] = body[key]
    workout['details'] = sorted(body.get('blocks') or [], key=lambda d: d['order'])
    workout['isMemberTemplate'] = True
    return 200, {'value': workout_id}


def delete_my_workout(backend, body, headers, query, workout_id):
    workout = backend.workouts.get(workout_id)
    if workout is None or not workout.get('isMemberTemplate'):
        return err(404, 404, 'No such workout of yours.')
    del backend.workouts[workout_id]
    return 200, {}


def self_assigned_workouts(backend, body, headers, query):
    return 200, [{'id': w['id'], 'name': w['name'], 'type': 1, 'isMemberTemplate': bool(w.get('isMemberTemplate')),
                  'isFavorite': w.get('isFavorite', False), 'image': w.get('image')}
                 for w in backend.workouts.values()]


def tags(backend, body, headers, query):
    return 200, backend.workout_tags


def integration(backend, body, headers, query, origin):
    return 200, backend.workout_integrations.get(origin, [])


# --- the exercise bank (ExerciseApi.getExercisesObjectiveFilter) ---------------------------
def exercise_bank(backend, body, headers, query):
    if member(backend, headers) is None:
        return err(401, 401, 'Your session has expired.')
    objective = query.get('idTypeObjetive')
    return 200, {'exercises': [e for e in backend.exercise_bank
                               if objective is None or e.get('idTypeObjetive') == int(objective)]}


# --- virtual classes (the LocalDataStore of app/di's module) ----------------------------------
def virtual_classes(backend, body, headers, query, center_id):
    if member(backend, headers) is None:
        return err(401, 401, 'Your session has expired.')
    return 200, [{'categories': backend.virtual_categories.get(center_id, [])}]


def validate_virtual_class(backend, body, headers, query, video_id):
    id_user = member(backend, headers)
    if id_user is None:
        return err(401, 401, 'Your session has expired.')
    for category in itertools.chain.from_iterable(backend.virtual_categories.values()):
        for video in category['videos']:
            if video['idVideo'] == int(video_id):
                video['isValidated'] = True
                return 200, {'idVideo': video['idVideo'], 'isValidated': True}
    return err(404, 404, 'No such video.')


ROUTES = [
    ('GET', r'/members/virtual/centers/([^/]+)/classes', virtual_classes),
    ('PUT', r'/members/virtual/videos/(\d+)/validate', validate_virtual_class),
    ('GET', r'/workout/training-plan/resume', training_plan_resume),
    ('GET', r'/workout/v2/workouts/assigned/resume', workout_assigned_resume),
    ('GET', r'/workout/v2/programs/assigned/resume', program_assigned_resume),
    ('GET', r'/workout/v2/workouts/self-assigned', self_assigned_workouts),
    ('GET', r'/workout/v2/tags', tags),
    ('GET', r'/workout/v2/exercises', exercise_bank),
    ('GET', r'/workout/v2/programs/([^/]+)', program_detail),
    ('POST', r'/workout/v2/workouts/create', create_workout),
    ('POST', r'/workout/v2/workouts/integration/([^/]+)', integration),
    ('DELETE', r'/workout/v2/workouts/mine/([^/]+)', delete_my_workout),
    ('GET', r'/workout/v2/workouts/([^/]+)', workout_info),
    ('PUT', r'/workout/v2/workouts/([^/]+)', update_workout),
    ('PUT', r'/workout/v2/workouts/([^/]+)/favorite', favorite_workout),
    ('PUT', r'/workout/v2/workouts/([^/]+)/validate', validate_workout),
]
